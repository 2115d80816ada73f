/*
 * Receives the RongIM connection outcome, but all three handlers do nothing, so success, errors
 * and rejected tokens are ignored.
 */
package com.priviro.im.service

import io.rong.imlib.RongIMClient

class ConnectResultCallback : RongIMClient.ConnectCallback() {

    override fun onSuccess(userId: String?) {
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
    }

    override fun onTokenIncorrect() {
    }
}
