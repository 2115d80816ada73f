package com.priviro.im.activity

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import com.priviro.im.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchChatRecordActivityTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    @Test
    fun searchMatchesTextOrSenderAndFindsNothingForAnUnknownWord() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RongIMClient.resetStandIn()
        RongIM.init(RuntimeEnvironment.getApplication())
        RongIMClient.registerToken("t1", "u1")
        RongIMClient.registerToken("t2", "u2")
        RongIM.connect("t2", null)
        for (text in listOf("hello world", "lunch?", "world cup")) {
            val content = TextMessage.obtain(text)
            content.userInfo = UserInfo("u2", "Bob", null)
            RongIM.getInstance().sendMessage(Message.obtain("u1", Conversation.ConversationType.PRIVATE, content), null, null, null)
        }
        RongIM.connect("t1", null)

        val intent = Intent(RuntimeEnvironment.getApplication(), SearchChatRecordActivity::class.java)
                .putExtra("conversationType", "PRIVATE").putExtra("mTargetId", "u2")
        val controller = Robolectric.buildActivity(SearchChatRecordActivity::class.java, intent).setup()
        val activity = controller.get()
        val results = activity.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter!!
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, results.itemCount)

        activity.findViewById<EditText>(R.id.et_search)!!.setText("world")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, results.itemCount)

        activity.findViewById<EditText>(R.id.et_search)!!.setText("Bob")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, results.itemCount)

        activity.findViewById<EditText>(R.id.et_search)!!.setText("zzz")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, results.itemCount)
        controller.destroy()
    }
}
