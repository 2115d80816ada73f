/*
 * Tests the conversation fragment on a client where tokens t1 and t2 map to users u1 and u2.
 * Switching the connected token stands in for the other side. The first test sends from the input
 * bar and receives a reply. The second limits the first load to one message and pulls down for the
 * rest. Each step runs the main looper so list updates land before the adapter count is read.
 */
package com.priviro.im.fragment

import android.net.Uri
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.Button
import android.widget.LinearLayout
import com.priviro.im.R
import com.priviro.im.view.SwipeRefreshRecyclerLayout
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyConversationFragmentTest {

    @Before
    fun setUp() {
        RongIMClient.resetStandIn()
        RongIM.init(RuntimeEnvironment.getApplication())
        RongIMClient.registerToken("t1", "u1")
        RongIMClient.registerToken("t2", "u2")
        // names as the app's own screens leave them (no API account behind these users)
        RongIM.getInstance().refreshUserInfoCache(UserInfo("u1", "A", null))
        RongIM.getInstance().refreshUserInfoCache(UserInfo("u2", "B", null))
    }

    @Test
    fun sendsTypedTextRefusesEmptyTextAndShowsTheReply() {
        RongIM.connect("t1", null)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = MyConversationFragment()
        fragment.setUri(Uri.parse("rong://com.garbenor.priviro/conversation/private?targetId=u2&title=B"))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val bar = fragment.view!!.findViewById<RongExtension>(R.id.rc_extension)!!
        // The send button is looked up by position: the third child of the extension's first
        // LinearLayout.
        val send = (bar.getChildAt(0) as LinearLayout).getChildAt(2) as Button
        val list = fragment.view!!.findViewById<SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!.mRecyclerView

        // Whitespace-only text must not produce a message, so the list stays empty after the
        // click.
        bar.inputEditText.setText("  ")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount)

        bar.inputEditText.setText("hello")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)

        // The reply is made by connecting as u2, sending to u1, then reconnecting as t1; the open
        // fragment then shows it as a second item.
        RongIM.connect("t2", null)
        RongIM.getInstance().sendMessage(Message.obtain("u1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi back")), null, null, null)
        RongIM.connect("t1", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, list.adapter!!.itemCount)
        controller.destroy()
    }

    @Test
    fun pullingDownLoadsOlderMessagesAndEndsTheRefresh() {
        RongIM.connect("t2", null)
        for (text in listOf("one", "two", "three")) {
            RongIM.getInstance().sendMessage(Message.obtain("u1", Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null)
        }
        RongIM.connect("t1", null)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = MyConversationFragment()
        // With a history count of 1, the first load shows only the newest of the three messages.
        fragment.setHistoryMessageCount(1)
        fragment.setUri(Uri.parse("rong://com.garbenor.priviro/conversation/private?targetId=u2&title=B"))
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val layout = fragment.view!!.findViewById<SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!
        assertEquals(1, layout.mRecyclerView.adapter!!.itemCount)

        // Calling onRefresh directly acts as the pull-down. It loads the two older messages,
        // making 3, and the layout's state returns to RESET.
        layout.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, layout.mRecyclerView.adapter!!.itemCount)
        assertEquals(SwipeRefreshRecyclerLayout.State.RESET, layout.getRefreshState())
        controller.destroy()
    }
}
