/*
 * Drives the collection flow from the chat input to a sent message. Two text collections are first
 * stored through the API for the signed-in account. The collection plugin on the private chat's
 * plugin board is then tapped, and a long press with confirmation deletes one entry. Tapping the
 * remaining entry and confirming sends it into the chat and closes the screen. Io and new-thread
 * work runs on the test thread through the trampoline scheduler, which is reset after the test.
 */
package com.priviro.im.activity

import android.support.v7.widget.RecyclerView
import com.garbenor.priviro.AppRun
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.im.R
import com.priviro.im.adapter.CollectAdapter
import com.priviro.im.fragment.ConversationFragmentEx
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CollectionActivityTest {

    @After
    fun tearDown() {
        // Puts the swapped schedulers back so the trampoline does not carry over into later tests
        // in the same process.
        RxJavaPlugins.reset()
    }

    @Test
    fun collectionPluginListsDeletesOnLongPressAndSendsThePickedItem() {
        // Trampoline runs scheduled work at once on the calling thread, so API calls and list
        // loads finish without other threads.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        AppRun.fresh()
        AppRun.signIn("13800000001", "123456")
        for (text in listOf("记得带球", "旧的收藏")) {
            // Each entry is stored with type 1 and a JSON content string that holds the text and a
            // user object with id and name.
            val content = "{\"content\":\"$text\",\"user\":{\"id\":\"20002\",\"name\":\"李四\"}}"
            // blockingFirst waits for each response, so both entries exist before the collection
            // screen loads.
            RetrofitHelper.api.addCollection(Encryption.encryption(mapOf("type" to 1, "content" to content))).blockingFirst()
        }

        val app = RuntimeEnvironment.getApplication()
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, "20002", "李四")
        // The chat activity is built from the intent that startConversation launched.
        val chat = Robolectric.buildActivity(ChatActivity::class.java, AppRun.nextStarted()).setup()
        val input = chat.get().supportFragmentManager.fragments.filterIsInstance<ConversationFragmentEx>().single()
                .view!!.findViewById<RongExtension>(R.id.rc_extension)!!
        // find returns the label TextView, so the click goes to its parent, which is the plugin
        // item itself.
        ImScreens.find(input.pluginBoard, "收藏")!!.let { (it.parent as android.view.View).performClick() }
        val collection = Robolectric.buildActivity(CollectionActivity::class.java, AppRun.nextStarted()).setup()
        val list = collection.get().findViewById<RecyclerView>(com.valrinor.framework.R.id.recycler_view)!!
        // This is the adapter's live list, so the waits below see it grow on load and shrink on
        // delete.
        val items = (list.adapter as CollectAdapter).data.list
        AppRun.waitUntil { items.size == 2 }

        // The test expects the later-added entry at row 0, so after deleting it the entry left is
        // the first one added.
        ImScreens.row(list, 0).performLongClick()
        ImScreens.clickInLatestDialog("确定")
        AppRun.waitUntil { items.size == 1 }

        ImScreens.row(list, 0).performClick()
        // Confirming the send dialog is what finishes the screen, as the next assertion checks.
        ImScreens.clickInLatestDialog("确定")
        assertTrue(collection.get().isFinishing)
        var sent: List<Message>? = null
        // Reads at most 10 messages, with -1 as the starting id; the assertion below needs the
        // callback to have run before this call returns.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "20002", -1, 10,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(m: List<Message>) { sent = m }
                    override fun onError(e: RongIMClient.ErrorCode) {}
                })
        // single() also proves the deleted entry was never sent.
        assertEquals("记得带球", (sent!!.single().content as TextMessage).content)
        collection.destroy()
        chat.destroy()
    }
}
