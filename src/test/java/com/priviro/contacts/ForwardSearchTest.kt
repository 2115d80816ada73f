/*
 * Drives the forward flow from the conversation search to the IM history. A signed-in user first
 * sends a greeting to user 20002, so a private conversation with that user exists. The
 * conversation search is then opened in forward mode with one selected message, filtered by a name
 * fragment, and the single hit is picked and confirmed. The newest message of the 20002
 * conversation is read back, and it must be the forwarded text rather than the greeting.
 */
package com.priviro.contacts

import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.priviro.contacts.ui.search.ConversationSearchActivity
import com.valrinor.framework.TestApp
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Searching the conversations and forwarding the selected messages to the one found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ForwardSearchTest {

    @Test
    fun foundConversationGetsTheForwardedMessage() {
        ContactsRun.signIn()
        // The cache entry gives 20002 the display name that the search below must return as its
        // only row text.
        RongIM.getInstance().refreshUserInfoCache(UserInfo("20002", "李四", Uri.parse("")))
        val sent = object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) {}
            override fun onSuccess(message: Message?) {}
            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {}
        }
        // This send is what creates the private conversation with 20002. The callback ignores
        // every outcome, so a failed send shows up only later, as a search with no hit.
        RongIM.getInstance().sendMessage(Message.obtain("20002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")), null, null, sent)
        // The message to forward targets 20009, not 20002. So its text can appear in the 20002
        // history only if the forward delivered it there.
        val selected = arrayListOf(Message.obtain("20009", Conversation.ConversationType.PRIVATE, TextMessage.obtain("周六三点")))
        val search = ContactsRun.launch(ConversationSearchActivity::class.java, "action" to "forward_message", "selectList" to selected)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)!!
        search.findViewById<EditText>(R.id.et_search)!!.setText("李")
        ContactsRun.waitUntil { ContactsRun.texts(list) == listOf("李四") }
        ContactsRun.clickRow(list, "李四")
        ContactsRun.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        ContactsRun.waitUntil { search.isFinishing }
        var last: String? = null
        // The first message of the returned list is read as the latest one. That is why the
        // forwarded text, sent after the greeting, is expected.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "20002", -1, 10,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(messages: List<Message>?) { last = (messages!!.first().content as TextMessage).content }
                override fun onError(e: RongIMClient.ErrorCode?) {}
            })
        // `last` is written by the callback, so the assertion waits on it being set.
        ContactsRun.waitUntil { last != null }
        assertEquals("周六三点", last)
    }
}
