package com.priviro.bc_base.ImService

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.valrinor.framework.utils.EventListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent

/**
 * The chat service other modules reach through ARouter at /chat/rong_service.
 */
interface ImRongService : IProvider {

    fun initIm(application: Application)

    fun toLogin(context: Context)

    /** Connects with the token, then sends "user_login" true or false to the listener. */
    fun login(userId: String?, token: String?, listener: EventListener<Boolean>)

    fun connect(userId: String?, token: String?)

    /** Posts the total unread count on the event bus as "un_read_change". */
    fun getUnreadCount()

    fun startConversation(context: Context?, type: Conversation.ConversationType, targetId: String, title: String?, bundle: Bundle?)

    fun startPrivateChat(context: Context?, type: Conversation.ConversationType, targetId: String, title: String?, bundle: Bundle?)

    fun jumpRongChatUi(context: Context?, type: Conversation.ConversationType, targetId: String, title: String?, bundle: Bundle?)

    fun sendMessage(targetId: String, type: Conversation.ConversationType, content: MessageContent, pushContent: String?)

    fun send(targetId: String, type: Conversation.ConversationType, content: MessageContent, pushContent: String?)

    fun sendMsg(targetId: String, type: Conversation.ConversationType, content: MessageContent)

    fun clearMessage(type: Conversation.ConversationType, targetId: String, callback: (Boolean) -> Unit)

    fun logout(context: Context)

    fun openWallet(activity: Activity?)
}
