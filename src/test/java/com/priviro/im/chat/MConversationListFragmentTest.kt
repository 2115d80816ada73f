/*
 * Tests the chat tab's conversation list in two setups. The first uses a client with two tokens
 * registered, where switching the connected token plays both sides of a chat. It checks the unread
 * badge and that a long press removes the conversation from the screen and from the client. The
 * second runs the whole app with both name caches cleared. It checks that friend and group titles
 * resolve in the chat tab and in the forward picker, and that opening a group passes its title on.
 */
package com.priviro.im.chat

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garbenor.priviro.AppRun
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.im.R
import com.priviro.im.activity.ForwardActivity
import com.priviro.im.fragment.forword.ForwardConversationListFragment
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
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
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MConversationListFragmentTest {

    @Before
    fun setUp() {
        // Each test starts from an empty client, then maps token t1 to user u1 and t2 to u2.
        RongIMClient.resetStandIn()
        RongIM.init(RuntimeEnvironment.getApplication())
        RongIMClient.registerToken("t1", "u1")
        RongIMClient.registerToken("t2", "u2")
        // names as the app's own screens leave them (no API account behind these users)
        RongIM.getInstance().refreshUserInfoCache(UserInfo("u1", "A", null))
        RongIM.getInstance().refreshUserInfoCache(UserInfo("u2", "B", null))
    }

    @Test
    fun chatTabShowsUnreadCountAndRemovesConversationOnLongPress() {
        // Connected as u2, the two messages go to u1; connecting as t1 afterwards makes u1 the
        // reader with two unread.
        RongIM.connect("t2", null)
        repeat(2) {
            RongIM.getInstance().sendMessage(Message.obtain("u1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi")), null, null, null)
        }
        RongIM.connect("t1", null)

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        val fragment = MConversationListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work posted to the main looper so the list is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.view!!.findViewById<ListView>(R.id.rc_list)!!
        // Both messages belong to one conversation, so there is one row.
        assertEquals(1, list.adapter.count)
        val row = list.adapter.getView(0, null, list)
        assertEquals("2", row.findViewById<TextView>(R.id.rc_unread_message)!!.text.toString())

        row.performLongClick()
        // The test expects item 0 of the long-press dialog to be the removal.
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(0)
        assertEquals(0, list.adapter.count)
        var listed = -1
        // The assertion below needs this callback to have run before the call returns; listed
        // stays -1 otherwise.
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(c: List<Conversation>) { listed = c.size }
            override fun onError(e: RongIMClient.ErrorCode) {}
        })
        assertEquals(0, listed)
        controller.destroy()
    }

    /**
     * Unwraps a HeaderViewListAdapter so positions count only conversation rows and skip any
     * header views. A set is returned so row order does not matter.
     */
    private fun titles(list: ListView): Set<String> {
        val rows = (list.adapter as? HeaderViewListAdapter)?.wrappedAdapter ?: list.adapter
        return (0 until rows.count).map { rows.getView(it, null, list).findViewById<TextView>(R.id.rc_conversation_title)!!.text.toString() }.toSet()
    }

    @Test
    fun freshProcessShowsNamesInTheChatTabAndTheForwardList() {
        AppRun.fresh()
        val service = ARouter.getInstance().navigation(ImRongService::class.java)
        AppRun.signIn("13800000002", "123456")
        service.sendMessage("20001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"), null)
        service.sendMessage("30001", Conversation.ConversationType.GROUP, TextMessage.obtain("周六三点"), null)
        AppRun.signIn("13800000001", "123456")
        RongUserInfoManager.getInstance().resetStandIn() // a new process: no names cached

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = MConversationListFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.view!!.findViewById<ListView>(R.id.rc_list)!!
        AppRun.waitUntil { titles(list) == setOf("李四", "周末球队") }
        // The group row is found by its target id rather than by position, since the list order is
        // not fixed.
        val group = (0 until list.adapter.count).first { (list.adapter.getItem(it) as io.rong.imkit.model.UIConversation).conversationTargetId == "30001" }
        list.adapter.getView(group, null, list).performClick()
        // The started chat intent carries the group's title as a query parameter of its data uri.
        assertEquals("周末球队", AppRun.nextStarted().data!!.getQueryParameter("title"))

        // a new process: the names now come from what the app stored
        RongUserInfoManager.getInstance().resetStandIn()
        // The selected messages go to the forward screen as a parcelable list under "selectList".
        val selected = arrayListOf(Message.obtain("20002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")))
        val forward = Robolectric.buildActivity(ForwardActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ForwardActivity::class.java).putParcelableArrayListExtra("selectList", selected)).setup()
        AppRun.waitUntil { forward.get().supportFragmentManager.fragments.isNotEmpty() }
        // The conversation list sits in a child fragment of the forward screen's fragments, so
        // both levels are searched.
        val chats = forward.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<ForwardConversationListFragment>().single()
        AppRun.waitUntil { titles(chats.view!!.findViewById(R.id.rc_list)!!) == setOf("李四", "周末球队") }
        forward.destroy()
        controller.destroy()
    }
}
