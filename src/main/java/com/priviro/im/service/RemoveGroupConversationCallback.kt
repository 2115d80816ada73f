/*
 * When the call it is handed to succeeds, removes the GROUP conversation for the stored groupId.
 * Errors are ignored.
 */
package com.priviro.im.service

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

class RemoveGroupConversationCallback(private val groupId: String) : RongIMClient.ResultCallback<Boolean>() {

    override fun onSuccess(aBoolean: Boolean?) {
        // Passing null as the callback means the outcome of this removal is not observed.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
    }
}
