/*
 * Builds the conversation fragment for three conversation uris and reads the labels on its plugin
 * board. This checks which plugins each conversation type and target gets.
 */
package com.priviro.im.extension

import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.priviro.im.R
import com.priviro.im.fragment.MyConversationFragment
import io.rong.imkit.RongContext
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.message.ImageMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The modules the application registers at start (ImRongService.initIm) fill the chat input's plugin board. */
@RunWith(RobolectricTestRunner::class)
class ExtensionModulesTest {

    /**
     * Each board child is a ViewGroup whose second child is the label. distinct drops repeated
     * labels and keeps the order of first appearance.
     */
    private fun boardTitles(uri: String): List<String> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = MyConversationFragment()
        fragment.setUri(Uri.parse(uri))
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val board = fragment.view!!.findViewById<RongExtension>(R.id.rc_extension)!!.pluginBoard
        val titles = (0 until board.childCount).map { ((board.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
        controller.destroy()
        return titles.distinct()
    }

    @Test
    fun audioAndVibrationForPrivateChatsButNotTheSystemOnesCollectionForAll() {
        RongIMClient.resetStandIn()
        RongIMClient.registerToken("t1", "u1")
        RongIM.connect("t1", null)
        // Once connected, the image message type has a template registered, so message templates
        // are in place before any fragment is built.
        assertNotNull(RongContext.getInstance().getMessageTemplate(ImageMessage::class.java))

        assertEquals(listOf("语音通话", "震", "收藏", "名片"), boardTitles("rong://com.garbenor.priviro/conversation/private?targetId=u2"))
        // Same private type but another target, and the vibration entry is gone, so that plugin
        // depends on the target id.
        assertEquals(listOf("语音通话", "收藏", "名片"), boardTitles("rong://com.garbenor.priviro/conversation/private?targetId=1"))
        // A system conversation gets only the collection entry.
        assertEquals(listOf("收藏"), boardTitles("rong://com.garbenor.priviro/conversation/system?targetId=9"))
    }
}
