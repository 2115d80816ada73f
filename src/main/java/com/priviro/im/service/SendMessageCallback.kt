/*
 * Reports the end of a message send to an optional listener as a "send_message_result" event, true
 * on success and false on error. If the listener is null, nothing is reported.
 */
package com.priviro.im.service

import com.valrinor.framework.utils.EventListener
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class SendMessageCallback(private val callback: EventListener<Boolean>?) : IRongCallback.ISendMessageCallback {

    /**
     * No event is sent on attach, so the listener only hears the final outcome.
     */
    override fun onAttached(message: Message) {
    }

    override fun onSuccess(message: Message) {
        callback?.onEvent("send_message_result", true)
    }

    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
        callback?.onEvent("send_message_result", false)
    }
}
