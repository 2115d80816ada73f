/*
 * Tests the chat service the app reaches through ARouter. Each test starts from a fresh app and
 * signs in with accounts whose ids are 20001 and 20002. Private and group texts are checked from
 * both sides, as are the unread count event and clearing a chat. Quiet hours stored on the client
 * show in settings and are removed by its switch, and login with a wrong token is refused.
 * Callback APIs are turned into return values by waiting for their success result.
 */
package com.priviro.im.service

import android.widget.CompoundButton
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garbenor.priviro.AppRun
import com.garbenor.priviro.view
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.mine.setting.SettingActivity
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.EventListener
import io.rong.imkit.notification.MessageNotificationManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat service as the app reaches it (login/logout/notification status: LoginTest, MineTest, FriendsTest). */
@RunWith(RobolectricTestRunner::class)
class ImRongServiceTest {

    /**
     * Getters, so each use asks ARouter again and gets the service of the current fresh app.
     */
    private val service get() = ARouter.getInstance().navigation(ImRongService::class.java)
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppRun.fresh()

    /**
     * Runs call with a callback that stores the success value, waits until it is set, then returns
     * it. An error leaves it unset, so the wait does not end on errors.
     */
    private fun <T> result(call: (RongIMClient.ResultCallback<T>) -> Unit): T {
        var out: T? = null
        call(object : RongIMClient.ResultCallback<T>() {
            override fun onSuccess(t: T) { out = t }
            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
        AppRun.waitUntil { out != null }
        return out!!
    }

    /**
     * Reads up to 10 messages from -1 and maps each to its text. The cast expects every message to
     * be a TextMessage.
     */
    private fun history(type: ConversationType, target: String) = result<List<Message>> {
        RongIMClient.getInstance().getHistoryMessages(type, target, -1, 10, it)
    }.map { (it.content as TextMessage).content }

    /**
     * Returns the target id of every conversation of the signed-in account.
     */
    private fun conversations() = result<List<Conversation>> { RongIMClient.getInstance().getConversationList(it) }.map { it.targetId }

    @Test
    fun textToAFriendShowsInBothAccounts() {
        AppRun.signIn("13800000001", "123456")
        service.sendMessage("20002", ConversationType.PRIVATE, TextMessage.obtain("晚上踢球"), null)
        AppRun.waitUntil { history(ConversationType.PRIVATE, "20002") == listOf("晚上踢球") }
        assertEquals(listOf("20002"), conversations())
        service.logout(app)
        AppRun.signIn("13800000002", "123456")
        // From the receiving account, the same chat is keyed by the sender's id 20001.
        assertEquals(listOf("20001"), conversations())
        assertEquals(listOf("晚上踢球"), history(ConversationType.PRIVATE, "20001"))
    }

    @Test
    fun groupMessageReachesTheOtherMember() {
        AppRun.signIn("13800000001", "123456")
        service.send("30001", ConversationType.GROUP, TextMessage.obtain("周六三点"), "周六三点")
        service.logout(app)
        AppRun.signIn("13800000002", "123456")
        assertEquals(listOf("周六三点"), history(ConversationType.GROUP, "30001"))
    }

    @Test
    fun unreadCountIsPostedAndClearedWithTheChat() {
        AppRun.signIn("13800000002", "123456")
        repeat(2) { service.sendMsg("20001", ConversationType.PRIVATE, TextMessage.obtain("在吗")) }
        AppRun.signIn("13800000001", "123456")
        var unread = -1
        // Catches the count posted on the "un_read_change" event after each getUnreadCount.
        val listener = EventListener<Int> { _, n -> unread = n }
        EventBus2.getInstance().register("un_read_change", listener)
        try {
            service.getUnreadCount()
            AppRun.waitUntil { unread == 2 }
            var cleared = false
            // Clearing reports success through the callback, and only after that is the unread
            // count asked for again.
            service.clearMessage(ConversationType.PRIVATE, "20002") { cleared = it }
            AppRun.waitUntil { cleared }
            service.getUnreadCount()
            AppRun.waitUntil { unread == 0 }
            assertEquals(emptyList<String>(), history(ConversationType.PRIVATE, "20002"))
        } finally {
            EventBus2.getInstance().unregister("un_read_change", listener)
        }
    }

    @Test
    fun quietHoursKeptOnTheServerShowAndAreRemovedInSettings() {
        AppRun.signIn("13800000001", "123456")
        // Quiet hours are set on the client and the local notification manager, starting at
        // midnight for 1439 minutes, which is 24 × 60 − 1.
        RongIMClient.getInstance().setNotificationQuietHours("00:00:00", 1439, null)
        MessageNotificationManager.getInstance().setNotificationQuietHours("00:00:00", 1439)
        val settings = AppRun.launch(SettingActivity::class.java)
        val check = settings.view<CompoundButton>(com.priviro.mine.R.id.check_notice)
        AppRun.waitUntil { check.isChecked }
        assertEquals("00:00-00:00", settings.view<TextView>(com.priviro.mine.R.id.disturb_time).text.toString())
        // Turning the switch off must clear quiet hours on the client and locally.
        check.performClick()
        // "?" marks the callback not yet run, so a null or empty start can still be told apart.
        var start: String? = "?"
        RongIMClient.getInstance().getNotificationQuietHours(object : RongIMClient.GetNotificationQuietHoursCallback() {
            override fun onSuccess(s: String?, span: Int) { start = s }
            override fun onError(e: RongIMClient.ErrorCode?) {}
        })
        AppRun.waitUntil { start != "?" }
        assertTrue(start.isNullOrEmpty())
        assertFalse(MessageNotificationManager.getInstance().isInQuietTime)
    }

    @Test
    fun wrongTokenIsRefused() {
        var answer: Boolean? = null
        // A token that was never issued makes login report false and leaves no current user.
        service.login("20001", "not-a-token", EventListener<Boolean> { _, ok -> answer = ok })
        AppRun.waitUntil { answer != null }
        assertEquals(false, answer)
        assertEquals(null, RongIMClient.getInstance().currentUserId)
    }
}
