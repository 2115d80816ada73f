/*
 * Follows a vibration message from sender to receiver. As u1, the vibration plugin opens the send
 * screen, which names the target and finishes on send even with empty text. Connecting as u2 then
 * delivers the message to a receive listener and opens the full-screen notice with the sender's
 * name. Finally the item provider renders the message bubble and its summary text without a chat
 * screen. Names come from the user info cache filled at the start.
 */
package com.priviro.im.messages.vibration

import android.net.Uri
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.priviro.im.R
import com.garbenor.priviro.AppRun
import com.priviro.im.activity.SendVibrationDetailActivity
import com.priviro.im.activity.VibrationDetailsActivity
import com.priviro.im.fragment.MyConversationFragment
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VibrationMessageTest {

    @Test
    fun vibrationSentFromThePluginReachesTheOtherSideAsABubble() {
        AppRun.fresh()
        RongIMClient.registerToken("t1", "u1")
        RongIMClient.registerToken("t2", "u2")
        RongIM.getInstance().refreshUserInfoCache(UserInfo("u1", "Alice", null))
        RongIM.getInstance().refreshUserInfoCache(UserInfo("u2", "Bob", null))
        RongIM.connect("t1", null)

        val chat = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = MyConversationFragment()
        fragment.setUri(Uri.parse("rong://com.garbenor.priviro/conversation/private?targetId=u2"))
        chat.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The plugin's onClick is called directly with the fragment and its extension, and it
        // starts the send screen read just below.
        VibrationPluginModule().onClick(fragment, fragment.view!!.findViewById<RongExtension>(R.id.rc_extension)!!)

        val intent = shadowOf(chat.get()).nextStartedActivity
        val dialog = Robolectric.buildActivity(SendVibrationDetailActivity::class.java, intent).setup().get()
        // The title carries the cached name of the target u2.
        assertEquals("您要震Bob上线吗？", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // An empty message is allowed; sending still finishes the screen.
        dialog.findViewById<EditText>(R.id.message)!!.setText("")
        dialog.findViewById<TextView>(R.id.send)!!.performClick()
        assertTrue(dialog.isFinishing)
        chat.destroy()

        var received: Message? = null
        // Keeps the delivered message for the checks below.
        RongIM.setOnReceiveMessageListener { message, _ -> received = message; false }
        // Connecting as u2 and running the main looper delivers the message sent by u1.
        RongIM.connect("t2", null)
        shadowOf(Looper.getMainLooper()).idle()
        val content = received!!.content as RCVibrationMessage
        assertEquals(Conversation.ConversationType.PRIVATE, received!!.conversationType)

        // the vibration module opens the full-screen notice for the receiver
        val notice = Robolectric.buildActivity(VibrationDetailsActivity::class.java, AppRun.nextStarted()).setup()
        // The notice text uses the sender's cached name.
        assertEquals("Alice想和你聊聊", notice.get().findViewById<TextView>(R.id.tv_desc)!!.text.toString())
        notice.destroy()

        val provider = VibrationItemProvider()
        val context = RuntimeEnvironment.getApplication()
        val bubble = provider.newView(context, FrameLayout(context))
        // Binds at position 0 using the received content and a UIMessage wrapping the received
        // message.
        provider.bindView(bubble, 0, content, UIMessage.obtain(received!!))
        assertEquals("Alice正在震你上线", bubble.findViewById<TextView>(R.id.rc_vibration_content)!!.text.toString())
        // This summary is the text used for the message in places such as conversation lists.
        assertEquals("[震]", provider.getContentSummary(content).toString())
    }
}
