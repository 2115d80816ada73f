/*
 * Checks that the IM notifier posts a system notice as a system notification while the app is in
 * the background, and that a tap on that notification opens the topic screen named in the notice's
 * extra JSON. It also checks that quiet hours hold ordinary notices back while a mention of
 * everyone still gets through. The test boots the IM kit, connects, and marks the process as
 * cached so it counts as background. After each notifyMessage call it counts what the shadowed
 * NotificationManager has received.
 */
package com.priviro.im.service

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Process
import com.priviro.im.messages.systen.RCNoticeMessage
import io.rong.imkit.RongIM
import io.rong.imkit.notification.MessageNotificationManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageNotifierTest {

    @After
    fun tearDown() {
        // Quiet hours live in the manager's singleton, so they are cleared after each test;
        // otherwise the whole-day window set below would hold back notices in later tests.
        MessageNotificationManager.getInstance().clearNotificationQuietHours()
    }

    /**
     * Builds a private message from sender "sys" whose extra JSON carries type 11 and cid 7; with
     * mentionAll it also marks the content as mentioning everyone.
     */
    private fun notice(text: String, mentionAll: Boolean = false): Message {
        val content = RCNoticeMessage.obtain(text, "{\"type\":\"11\",\"cid\":\"7\",\"commentId\":\"3\"}")
        if (mentionAll) {
            content.mentionedInfo = MentionedInfo(MentionedInfo.MentionedType.ALL, null, null)
        }
        return Message.obtain("sys", Conversation.ConversationType.PRIVATE, content)
    }

    @Test
    fun backgroundNoticeOpensTheTopicAndQuietHoursHoldAllButMentions() {
        val app = RuntimeEnvironment.getApplication()
        RongIMClient.resetStandIn()
        RongIM.init(app)
        RongIMClient.registerToken("t1", "u1")
        RongIM.connect("t1", null)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val background = ActivityManager.RunningAppProcessInfo(app.packageName, Process.myPid(), null)
        // A cached importance makes the only listed process of this package look like it runs in
        // the background, which is the case the notifier posts for.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(background))

        MessageNotifier.getInstance().notifyMessage(app, notice("有人回复了你"))
        assertEquals(1, manager.allNotifications.size)
        // The pending intent's saved intent shows where a tap leads: the action names the topic
        // screen, and cid 7 and type 11 from the extra JSON come back as the cid and selection
        // extras.
        val intent = shadowOf(manager.allNotifications[0].contentIntent).savedIntent
        assertEquals("com.priviro.circle.activity.TopicDetailsActivity", intent.action)
        assertEquals("7", intent.getStringExtra("cid"))
        assertEquals("11", intent.getStringExtra("selection"))

        // Start 00:00:00 with a span of 1440 minutes, that is 24 hours, covers every moment of the
        // day.
        MessageNotificationManager.getInstance().setNotificationQuietHours("00:00:00", 1440)
        MessageNotifier.getInstance().notifyMessage(app, notice("静默中"))
        assertEquals(1, manager.allNotifications.size)
        // With the count still 1 after the quiet notice, this notice differs only by mentioning
        // everyone, and it raises the count to 2.
        MessageNotifier.getInstance().notifyMessage(app, notice("@所有人", mentionAll = true))
        assertEquals(2, manager.allNotifications.size)
    }
}
