package com.priviro.im.extension

import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.priviro.im.R
import com.priviro.im.fragment.MyConversationFragment
import com.priviro.im.messages.collection.CollectionExtensionModule
import io.rong.imkit.RongContext
import io.rong.imkit.RongExtension
import io.rong.imkit.RongExtensionManager
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.message.ImageMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExtensionModulesTest {

    private fun boardTitles(uri: String): List<String> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = MyConversationFragment()
        fragment.setUri(Uri.parse(uri))
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val board = fragment.view!!.findViewById<RongExtension>(R.id.rc_extension)!!.pluginBoard
        val titles = (0 until board.childCount).map { ((board.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
        controller.destroy()
        return titles
    }

    @Test
    fun audioPluginForAllButSystemChatsAndCollectionPluginForAll() {
        val audio = AudioExtensionModule()
        val collection = CollectionExtensionModule()
        RongExtensionManager.getInstance().registerExtensionModule(audio)
        RongExtensionManager.getInstance().registerExtensionModule(collection)
        try {
            RongIMClient.resetStandIn()
            RongIM.init(RuntimeEnvironment.getApplication())
            RongIMClient.registerToken("t1", "u1")
            RongIM.connect("t1", null)
            assertNotNull(RongContext.getInstance().getMessageTemplate(ImageMessage::class.java))

            assertEquals(listOf("语音通话", "收藏"), boardTitles("rong://com.garbenor.priviro/conversation/private?targetId=u2"))
            assertEquals(listOf("收藏"), boardTitles("rong://com.garbenor.priviro/conversation/system?targetId=9"))
        } finally {
            RongExtensionManager.getInstance().unregisterExtensionModule(audio)
            RongExtensionManager.getInstance().unregisterExtensionModule(collection)
        }
    }
}
