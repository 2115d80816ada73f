/*
 * Turns a RongIM result callback into a Kotlin lambda call: true on success, false on any error.
 * The Boolean result value is dropped.
 */
package com.priviro.im.service

import io.rong.imlib.RongIMClient

class RemoveConversationResultCallback(private val callback: (Boolean) -> Unit) : RongIMClient.ResultCallback<Boolean>() {

    override fun onSuccess(aBoolean: Boolean?) {
        callback.invoke(true)
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        callback.invoke(false)
    }
}
