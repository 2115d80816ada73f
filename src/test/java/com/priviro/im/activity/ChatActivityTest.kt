package com.priviro.im.activity

import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garbenor.priviro.AppRun
import com.garbenor.priviro.view
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.contacts.ContactsRun
import com.priviro.contacts.ui.choose.ChooseFriendActivity
import com.priviro.im.R
import com.priviro.im.fragment.ConversationFragmentEx
import com.priviro.im.fragment.TopConversationFragmentEx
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
        RetrofitHelper.api.lordNoticeTop(Encryption.encryption(mapOf("gid" to "30001", "is_top" to "1"))).blockingFirst()
        RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, TextMessage.obtain("周六三点")), null, null, null)

        val app = RuntimeEnvironment.getApplication()
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.GROUP, "30001", "周末球队")
        val intent = AppRun.nextStarted()
        assertEquals(ChatActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val chat = controller.get()

        val title = chat.view<TextView>(com.valrinor.framework.R.id.title)
        AppRun.waitUntil { title.text.toString() == "周末球队(2)" }
        assertEquals(2, chat.view<RecyclerView>(R.id.user_list).adapter!!.itemCount)
        val banner = chat.view<TextView>(R.id.tv_last_msg)
        AppRun.waitUntil { banner.text.toString() == "[群主]张三:周六三点" }
        val fragments = chat.supportFragmentManager.fragments
        val top = fragments.filterIsInstance<TopConversationFragmentEx>().single()
        assertEquals(1, top.view!!.findViewById<com.priviro.im.view.SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!.mRecyclerView.adapter!!.itemCount)

        val chatFragment = fragments.filterIsInstance<ConversationFragmentEx>().single()
        val bar = chatFragment.view!!.findViewById<RongExtension>(R.id.rc_extension)!!
        bar.inputEditText.setText("收到")
        ((bar.getChildAt(0) as LinearLayout).getChildAt(2) as Button).performClick()
        val list = chatFragment.view!!.findViewById<com.priviro.im.view.SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!.mRecyclerView
        AppRun.waitUntil { list.adapter!!.itemCount == 2 }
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
        bar.inputEditText.append("@")
        val pick = AppRun.nextStarted()
        assertEquals("alter_group_member", pick.getStringExtra("action"))
        assertEquals("30001", pick.getStringExtra("groupId"))
        val chooser = Robolectric.buildActivity(ChooseFriendActivity::class.java, pick).setup()
        val members = chooser.get().findViewById<RecyclerView>(com.priviro.contacts.R.id.recycler_view)!!
        AppRun.waitUntil { AppRun.texts(members).contains("李四") }
        ContactsRun.clickRow(members, "李四")
        assertEquals("@李四 ", bar.inputEditText.text.toString())
        chooser.destroy()
        controller.destroy()
    }
}
