package com.priviro.contacts

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garbenor.priviro.AppRun
import com.google.gson.Gson
import com.priviro.apistandin.ApiStandIn
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.utils.NotificationSettings
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test support for contacts: the shared API stand-in, a signed-in user, waiting, started activities. */
object ContactsRun {

    val api: ApiStandIn get() = AppRun.api

    /** Fresh server and IM state (unless fresh is false), signed in as the seed's 张三 (20001) with the IM connected. */
    fun signIn(phone: String = "13800000001", fresh: Boolean = true): String {
        ARouter.init(RuntimeEnvironment.getApplication())
        if (fresh) AppRun.fresh()
        val data = RetrofitHelper.api.login(Encryption.encryption(mapOf("phone" to phone, "password" to "123456"))).blockingFirst().data
        val user = Gson().fromJson(data, User::class.java)
        GroupMemberDao.instance.saveUserInfo(user)
        NotificationSettings.put("last_login_user_id", user.userId)
        val token = data.get("token").asString
        RongIMClient.registerToken(token, user.userId)
        var connected = false
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) { connected = true }
            override fun onError(errorCode: RongIMClient.ErrorCode?) {}
            override fun onTokenIncorrect() {}
        })
        waitUntil { connected }
        // as the app's IM provider does for the signed-in user
        RongIM.getInstance().refreshUserInfoCache(io.rong.imlib.model.UserInfo(user.userId, user.nickname, android.net.Uri.parse(user.photo ?: "")))
        return user.userId
    }

    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) = AppRun.waitUntil(timeoutMs, condition)

    /** The next activity the app started (ARouter starts them from the application it was first given). */
    fun nextStarted(from: Activity): Intent {
        var intent: Intent? = null
        waitUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent!!
    }

    fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, Any?>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        for ((k, v) in extras) when (v) {
            is String -> intent.putExtra(k, v)
            is Int -> intent.putExtra(k, v)
            is android.os.Parcelable -> intent.putExtra(k, v)
            is java.util.ArrayList<*> -> @Suppress("UNCHECKED_CAST") intent.putParcelableArrayListExtra(k, v as ArrayList<android.os.Parcelable>)
        }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun texts(root: View): List<String> = AppRun.texts(root)

    /** The row (the direct child of the list) that shows this text. */
    fun row(list: View, text: String): View {
        fun find(v: View): View? {
            if (v is TextView && v.text?.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var row = find(list) ?: throw AssertionError("no row \"$text\" in ${texts(list)}")
        while (row.parent !== list) row = row.parent as View
        return row
    }

    /** Taps the row that shows this text. */
    fun clickRow(list: View, text: String, long: Boolean = false) {
        val row = row(list, text)
        if (long) row.performLongClick() else row.performClick()
    }

    fun clickText(root: View, text: String) = com.garbenor.priviro.clickText(root, text)
}
