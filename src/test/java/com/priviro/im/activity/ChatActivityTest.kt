/*
 * Opens ChatActivity through RongIM.startConversation and the intent it starts, for a group and
 * for a private chat with the default account. The group test checks the title with member count,
 * the member avatars, the owner banner built from a sent message, the top conversation list and
 * sending typed text. The private tests check that no top layout shows, and that a card picked
 * from the plugin board is sent, shown and opens the user's details. The last test checks the @
 * member chooser. tearDown resets RxJavaPlugins, so no scheduler handler leaks into the next test.
 */
package com.priviro.im.activity

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garbenor.priviro.AppRun
import com.garbenor.priviro.view
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.contacts.ContactsRun
import com.priviro.contacts.ui.choose.ChooseFriendActivity
import com.priviro.contacts.ui.friend.UserDetailsActivity
import com.priviro.im.R
import com.priviro.im.fragment.ConversationFragmentEx
import com.priviro.im.fragment.TopConversationFragmentEx
import io.rong.contactcard.activities.ContactDetailActivity
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun groupChatShowsMemberCountAvatarsOwnerBannerAndSendsTyped() {
        // the database is used from the main thread too: background work runs in line
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        AppRun.fresh()
        AppRun.signIn("13800000001", "123456")
        // The pin is set and the message sent before the chat opens. The banner asserted below
        // combines the owner label, the owner's name and this text.
        RetrofitHelper.api.lordNoticeTop(Encryption.encryption(mapOf("gid" to "30001", "is_top" to "1"))).blockingFirst()
        RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, TextMessage.obtain("周六三点")), null, null, null)

        val app = RuntimeEnvironment.getApplication()
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.GROUP, "30001", "周末球队")
        val intent = AppRun.nextStarted()
        // The started intent is resolved through the package manager, so the check proves
        // ChatActivity is the registered handler and not just a named class.
        assertEquals(ChatActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val chat = controller.get()

        val title = chat.view<TextView>(com.valrinor.framework.R.id.title)
        // The title is the group name followed by the member count in brackets. That count, 2,
        // matches the two avatars counted in user_list.
        AppRun.waitUntil { title.text.toString() == "周末球队(2)" }
        assertEquals(2, chat.view<RecyclerView>(R.id.user_list).adapter!!.itemCount)
        val banner = chat.view<TextView>(R.id.tv_last_msg)
        AppRun.waitUntil { banner.text.toString() == "[群主]张三:周六三点" }
        val fragments = chat.supportFragmentManager.fragments
        val top = fragments.filterIsInstance<TopConversationFragmentEx>().single()
        // The top conversation fragment's list must hold exactly one item.
        assertEquals(1, top.view!!.findViewById<com.priviro.im.view.SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!.mRecyclerView.adapter!!.itemCount)

        val chatFragment = fragments.filterIsInstance<ConversationFragmentEx>().single()
        val bar = chatFragment.view!!.findViewById<RongExtension>(R.id.rc_extension)!!
        bar.inputEditText.setText("收到")
        ((bar.getChildAt(0) as LinearLayout).getChildAt(2) as Button).performClick()
        val list = chatFragment.view!!.findViewById<com.priviro.im.view.SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!.mRecyclerView
        AppRun.waitUntil { list.adapter!!.itemCount == 2 }
        controller.destroy()
    }

    /**
     * Shared start of the private tests: inline schedulers, a fresh sign-in, and a ChatActivity
     * for 20002, returned once its title shows the name. Each caller destroys the controller.
     */
    private fun privateChatWith20002(): ActivityController<ChatActivity> {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        AppRun.fresh()
        AppRun.signIn("13800000001", "123456")
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, "20002", "李四")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, AppRun.nextStarted()).setup()
        val title = controller.get().view<TextView>(com.valrinor.framework.R.id.title)
        AppRun.waitUntil { title.text.toString() == "李四" }
        return controller
    }

    @Test
    fun privateChatShowsNoOwnerBanner() {
        val controller = privateChatWith20002()
        // In a private chat the top layout must be gone.
        assertEquals(View.GONE, controller.get().view<View>(R.id.top_layout).visibility)
        controller.destroy()
    }

    @Test
    fun cardSentFromTheBoardShowsAsACardAndOpensTheUserDetails() {
        val controller = privateChatWith20002()
        val chat = controller.get()
        val chatFragment = chat.supportFragmentManager.fragments.filterIsInstance<ConversationFragmentEx>().single()
        val board = chatFragment.view!!.findViewById<RongExtension>(R.id.rc_extension)!!.pluginBoard
        (ImScreens.find(board, "名片")!!.parent as View).performClick()

        val pick = AppRun.nextStarted()
        val chooser = Robolectric.buildActivity(ChooseFriendActivity::class.java, pick).setup().get()
        val friends = chooser.view<RecyclerView>(R.id.recycler_view)
        AppRun.waitUntil { AppRun.texts(friends).contains("李四") }
        ContactsRun.clickRow(friends, "李四")
        // Robolectric does not deliver results between activities, so the chooser's result intent
        // is handed to the chat with receiveResult.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        val sendCard = AppRun.nextStarted()
        assertEquals(ContactDetailActivity::class.java.name, chat.packageManager.resolveActivity(sendCard, 0)!!.activityInfo.name)
        val send = Robolectric.buildActivity(ContactDetailActivity::class.java, sendCard).setup()
        // Menu item 0 on the contact detail screen sends the card. The chat list then holds just
        // that one message.
        shadowOf(send.get()).clickMenuItem(0)

        val list = chatFragment.view!!.findViewById<com.priviro.im.view.SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!.mRecyclerView
        AppRun.waitUntil { list.adapter!!.itemCount == 1 }
        // The card is the first child of the message's content frame. Its only text is the
        // contact's name, and clicking it must start the details screen for 20002.
        val card = ImScreens.row(list, 0).findViewById<FrameLayout>(R.id.fl_message_content)!!.getChildAt(0)
        assertEquals(listOf("李四"), AppRun.texts(card))
        card.performClick()
        val details = AppRun.nextStarted()
        assertEquals(UserDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("20002", details.getStringExtra("userId"))
        send.destroy()
        controller.destroy()
    }

    @Test
    fun atInAGroupOpensTheMemberChooserAndThePickedNameLandsInTheInput() {
        AppRun.fresh()
        AppRun.signIn("13800000001", "123456")
        val app = RuntimeEnvironment.getApplication()
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.GROUP, "30001", "周末球队")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, AppRun.nextStarted()).setup()
        val bar = controller.get().supportFragmentManager.fragments.filterIsInstance<ConversationFragmentEx>().single()
                .view!!.findViewById<RongExtension>(R.id.rc_extension)!!
        // Typing @ in a group must start the member chooser with action alter_group_member and the
        // group id. Picking a member writes the @ mention back into the input.
        bar.inputEditText.append("@")
        val pick = AppRun.nextStarted()
        assertEquals("alter_group_member", pick.getStringExtra("action"))
        assertEquals("30001", pick.getStringExtra("groupId"))
        val chooser = Robolectric.buildActivity(ChooseFriendActivity::class.java, pick).setup()
        val members = chooser.get().findViewById<RecyclerView>(com.priviro.contacts.R.id.recycler_view)!!
        AppRun.waitUntil { AppRun.texts(members).contains("李四") }
        ContactsRun.clickRow(members, "李四")
        // The expected text ends with a space after the name.
        assertEquals("@李四 ", bar.inputEditText.text.toString())
        chooser.destroy()
        controller.destroy()
    }
}
