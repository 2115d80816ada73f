/*
 * Checks the chat-record search reached from a friend's details screen. Three texts are seeded in
 * one private conversation: one sent by the friend's account and two by the signed-in account. The
 * empty search lists all three. A word found in two messages returns one row per sender, showing
 * names and texts. The friend's name alone matches that friend's one message, and an unknown word
 * leaves the list empty.
 */
package com.priviro.im.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.garbenor.priviro.AppRun
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.contacts.ui.friend.UserDetailsActivity
import com.priviro.im.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchChatRecordActivityTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun aWordOfTheConversationOrTheSenderFindsTheMessagesAndAnUnknownWordNothing() {
        // Io work runs on the test thread, so the searches finish on the same thread that waits
        // for them.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        AppRun.fresh()
        val service = ARouter.getInstance().navigation(ImRongService::class.java)
        AppRun.signIn("13800000002", "123456")
        // Sent from the friend's account, so the conversation holds messages from both sides once
        // the first account signs back in.
        service.sendMessage("20001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("明天去球场吗"), null)
        AppRun.signIn("13800000001", "123456")
        for (text in listOf("下雨就不去", "球场见")) service.sendMessage("20002", Conversation.ConversationType.PRIVATE, TextMessage.obtain(text), null)

        // friend details → 查找聊天记录
        val app = RuntimeEnvironment.getApplication()
        val details = AppRun.launch(UserDetailsActivity::class.java, Intent(app, UserDetailsActivity::class.java).putExtra("userId", "20002"))
        // The record-search entry on the details screen launches the screen built next.
        details.findViewById<View>(com.priviro.contacts.R.id.tv_chat_record)!!.performClick()
        val controller = Robolectric.buildActivity(SearchChatRecordActivity::class.java, AppRun.nextStarted()).setup()
        val search = controller.get().findViewById<EditText>(R.id.et_search)!!
        val results = controller.get().findViewById<RecyclerView>(R.id.recycler_view)!!
        // With no search word yet, every message of the conversation is listed.
        AppRun.waitUntil { results.adapter!!.itemCount == 3 }

        search.setText("球场")
        AppRun.waitUntil { results.adapter!!.itemCount == 2 }
        // row lays the list out off-screen so both rows exist, then all texts of each row are
        // gathered in one list.
        val shown = (0 until 2).flatMap { AppRun.texts(ImScreens.row(results, it)) }
        // Each row shows its sender's name next to the text, so both senders' names must appear.
        assertTrue(shown.toString(), shown.containsAll(listOf("李四", "明天去球场吗", "张三", "球场见")))

        search.setText("李四")
        AppRun.waitUntil { results.adapter!!.itemCount == 1 }
        search.setText("冰雹")
        AppRun.waitUntil { results.adapter!!.itemCount == 0 }
        controller.destroy()
    }
}
