package com.priviro.im.service

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.valrinor.framework.utils.NotificationSettings
import io.rong.imkit.RongIM

object LogoutRunnable : Runnable {

    override fun run() {
        RongIM.getInstance().logout()
        // The stored user id is reset to "0" before navigating to the login screen.
        NotificationSettings.put("last_login_user_id", "0")
        // Opens the login screen in a fresh task, clearing the existing one
        ARouter.getInstance().build("/account/login_activity").withString("action", "need_login").
                withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation()
    }
}
