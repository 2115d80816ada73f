package com.priviro.im.chat

import android.app.AlertDialog
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.ListView
import android.widget.TextView
import com.priviro.im.R
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MConversationListFragmentTest {

    @Before
    fun setUp() {
        RongIMClient.resetStandIn()
        RongIM.init(RuntimeEnvironment.getApplication())
        RongIMClient.registerToken("t1", "u1")
        RongIMClient.registerToken("t2", "u2")
    }

    @Test
    fun chatTabShowsUnreadCountAndRemovesConversationOnLongPress() {
        RongIM.connect("t2", null)
        repeat(2) {
            RongIM.getInstance().sendMessage(Message.obtain("u1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi")), null, null, null)
        }
        RongIM.connect("t1", null)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = MConversationListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.view!!.findViewById<ListView>(R.id.rc_list)!!
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("2", row.findViewById<TextView>(R.id.rc_unread_message)!!.text.toString())

        row.performLongClick()
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        assertEquals(0, list.adapter.count)
        var listed = -1
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(c: List<Conversation>) { listed = c.size }
            override fun onError(e: RongIMClient.ErrorCode) {}
        })
        assertEquals(0, listed)
        controller.destroy()
    }
}
