/*
 * Implements the app's chat service on top of the IM SDK. initIm registers the input-bar modules,
 * starts the SDK, registers RCNoticeMessage and installs a receive listener. That listener
 * notifies, turns circle notices into events and refreshes the unread count. login and
 * getUnreadCount report through EventBus2 under the keys user_login and un_read_change, while the
 * send and open methods are thin wrappers, several of them plain aliases. mainHandler moves the
 * logout navigation and the circle events onto the main thread.
 */
package com.priviro.im.service

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.util.AppConfig
import com.priviro.im.extension.AudioExtensionModule
import com.priviro.im.messages.collection.CollectionExtensionModule
import com.priviro.im.messages.systen.RCNoticeMessage
import com.priviro.im.messages.vibration.VibrationExtensionModule
import com.valrinor.framework.utils.NotificationSettings
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.EventListener
import io.rong.contactcard.ContactCardExtensionModule
import io.rong.imkit.RongExtensionManager
import io.rong.imkit.RongIM
import io.rong.imkit.RongMessageItemLongClickActionManager
import io.rong.imkit.mention.RongMentionManager
import io.rong.imkit.wallet.Wallet
import io.rong.imkit.widget.provider.MessageItemLongClickAction
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent

/**
 * The chat service behind ImRongService: starts the IM SDK, connects the signed-in user, counts
 * unread messages, opens chats, sends messages and signs out.
 */
@Route(path = "/chat/rong_service")
class ImRongServiceImpl : ImRongService {

    /**
     * Shared by toLogin and postCircleNotice to run their work on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Left empty, because the SDK is started only by initIm.
     */
    override fun init(context: Context?) {
    }

    override fun initIm(application: Application) {
        // Modules must be registered before init, which calls their onInit.
        RongExtensionManager.getInstance().registerExtensionModule(AudioExtensionModule())
        RongExtensionManager.getInstance().registerExtensionModule(VibrationExtensionModule())
        RongExtensionManager.getInstance().registerExtensionModule(CollectionExtensionModule())
        // The contact card: its message, bubble and board plugin (名片).
        RongExtensionManager.getInstance().registerExtensionModule(ContactCardExtensionModule())
        RongIM.init(application)
        // Registered after init so that incoming app:NoticeMsg content is decoded as
        // RCNoticeMessage.
        RongIM.registerMessageType(RCNoticeMessage::class.java)
        RongIM.setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener { message, left ->
            MessageNotifier.getInstance().notifyMessage(application, message)
            postCircleNotice(message.content)
            // left counts the messages still to come in the same batch, so a burst fetches the
            // count only once. For example, five offline messages arrive with left 4, 3, 2, 1, 0,
            // and only the last triggers getUnreadCount.
            if (left == 0) getUnreadCount()
            false
        })
        // Adds a 转发 item to each message's long-press menu, handled by
        // MessageForwardLongClickListener.
        RongMessageItemLongClickActionManager.getInstance()
            .addMessageItemLongClickAction(MessageItemLongClickAction("转发", MessageForwardLongClickListener))
        // Names from the app's own data, the sender's info on what is sent, "@" in a group picks a member
        RongIM.setUserInfoProvider(LocalInfoProvider, true)
        RongIM.setGroupInfoProvider(LocalInfoProvider, true)
        RongIM.getInstance().setMessageAttachedUserInfo(true)
        RongMentionManager.getInstance().setMentionedInputListener(MentionInputListener)
    }

    override fun toLogin(context: Context) {
        // Posting lets the call work from any thread. context is not used.
        mainHandler.post(LogoutRunnable)
    }

    override fun login(userId: String?, token: String?, listener: EventListener<Boolean>) {
        // The caller hears the outcome as "user_login" on the event bus, registered for this login only.
        EventBus2.getInstance().register("user_login", listener)
        // Each of the three connect outcomes calls done once: the listener hears the result and is
        // then removed, so a later login does not reach it. Registering before connect means the
        // result cannot be posted before the listener is there.
        val done = { ok: Boolean ->
            EventBus2.getInstance().post2("user_login", ok)
            EventBus2.getInstance().unregister("user_login", listener)
        }
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(uid: String?) {
                // The token is kept with the user, so the next start connects without signing in.
                val id = userId ?: ""
                // An existing user keeps its other fields and only gains the token. Otherwise, a
                // new User holding just the id is saved.
                val user = GroupMemberDao.instance.finUserById(id) ?: User(id)
                user.accessToken = token
                GroupMemberDao.instance.saveUserInfo(user)
                done(true)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                done(false)
            }

            // A rejected token counts as a failed login, the same as any error.
            override fun onTokenIncorrect() {
                done(false)
            }
        })
    }

    override fun connect(userId: String?, token: String?) {
        // Any status other than CONNECTED starts a connect, with the result going to
        // ConnectResultCallback. userId is not used.
        if (RongIM.getInstance().currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.connect(token, ConnectResultCallback())
        }
    }

    override fun getUnreadCount() {
        RongIM.getInstance().getTotalUnreadCount(object : RongIMClient.ResultCallback<Int>() {
            override fun onSuccess(count: Int?) {
                // A null count is posted as 0. On error nothing is posted, so listeners keep their
                // last value.
                EventBus2.getInstance().post2("un_read_change", count ?: 0)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
            }
        })
    }

    override fun startConversation(context: Context?, type: Conversation.ConversationType, targetId: String, title: String?, bundle: Bundle?) {
        // Without a context nothing opens. bundle is not passed on.
        context ?: return
        RongIM.getInstance().startConversation(context, type, targetId, title)
    }

    /**
     * startPrivateChat and jumpRongChatUi both forward their arguments unchanged to
     * startConversation.
     */
    override fun startPrivateChat(context: Context?, type: Conversation.ConversationType, targetId: String, title: String?, bundle: Bundle?) =
        startConversation(context, type, targetId, title, bundle)

    override fun jumpRongChatUi(context: Context?, type: Conversation.ConversationType, targetId: String, title: String?, bundle: Bundle?) =
        startConversation(context, type, targetId, title, bundle)

    override fun sendMessage(targetId: String, type: Conversation.ConversationType, content: MessageContent, pushContent: String?) {
        // No push data is sent, and SendMessageCallback is built with null.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), pushContent, null, SendMessageCallback(null))
    }

    override fun send(targetId: String, type: Conversation.ConversationType, content: MessageContent, pushContent: String?) =
        sendMessage(targetId, type, content, pushContent)

    /**
     * Sends without any push content.
     */
    override fun sendMsg(targetId: String, type: Conversation.ConversationType, content: MessageContent) =
        sendMessage(targetId, type, content, null)

    override fun clearMessage(type: Conversation.ConversationType, targetId: String, callback: (Boolean) -> Unit) {
        // callback is handed to RemoveConversationResultCallback, which receives the outcome of
        // the clear.
        RongIM.getInstance().clearMessages(type, targetId, RemoveConversationResultCallback(callback))
    }

    override fun logout(context: Context) {
        // The SDK session ends first, then the stored last user id is set to "0" and the user is
        // deleted. The login screen then opens with NEW_TASK and CLEAR_TASK, which replace the
        // task's activities and also allow a non-activity context.
        RongIM.getInstance().logout()
        NotificationSettings.put("last_login_user_id", "0")
        AppConfig.instance.deleteUser()
        ARouter.getInstance().build("/account/login_activity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(context)
    }

    override fun openWallet(activity: Activity?) {
        // A null activity opens nothing.
        activity ?: return
        Wallet.open(activity)
    }

    /** A circle notice (its extra a CommentPushEntity) is posted, on the main thread, as the event of its type. */
    private fun postCircleNotice(content: MessageContent?) {
        val notice = content as? RCNoticeMessage ?: return
        // A malformed extra makes Gson throw JsonSyntaxException, which is caught as null, and a
        // null extra also yields null. Either way, no event is posted.
        val type = try {
            Gson().fromJson(notice.extra, CommentPushEntity::class.java)?.type
        } catch (e: JsonSyntaxException) {
            null
        }
        // For example, an extra of {"type":"11","cid":"7"} maps to topic_comment. Any other type
        // returns without an event.
        val event = when (type) {
            "10" -> "follow_topic"
            "11" -> "topic_comment"
            "12" -> "topic_child_comment"
            else -> return
        }
        // The event carries the notice's text, not its extra.
        mainHandler.post { EventBus2.getInstance().post2(event, notice.content) }
    }
}
