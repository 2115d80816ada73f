/*
 * Clears the local notification manager's quiet hours once the IM client confirms their removal;
 * errors are ignored.
 */
package com.priviro.mine.setting

import io.rong.imkit.notification.MessageNotificationManager
import io.rong.imlib.RongIMClient

class ClearQuietHoursCallback : RongIMClient.OperationCallback() {
    override fun onSuccess() {
        MessageNotificationManager.getInstance().clearNotificationQuietHours()
    }

    override fun onError(errorCode: RongIMClient.ErrorCode?) {
    }

}
