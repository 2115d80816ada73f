package com.garbenor.priviro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.apistandin.ApiStandIn
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.ImService.ImRongService
import com.valrinor.framework.utils.NotificationSettings
import com.valrinor.framework.utils.EventListener
import io.rong.imlib.RongIMClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the API stand-in on loopback, the IM stand-in fed with the tokens it issues, waiting
 * for background work, the activities started, and the texts a screen shows.
 */
object AppRun {

    /** The one API stand-in of the test JVM (RetrofitHelper.api keeps the first base URL it gets). */
    val api: ApiStandIn get() = com.priviro.bc_base.http.ApiTest.standIn

    /** Fresh stand-ins and app singletons for a test (the sandbox keeps statics between tests). */
    fun fresh() {
        RongIMClient.resetStandIn()
        io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance().resetStandIn() // names come as in a new process
        api.reset() // after the IM reset: it tells the IM stand-in the seed groups' members
        // The user AppConfig holds in memory goes with the process (a test may have changed it)
        com.priviro.bc_base.util.AppConfig.instance.deleteUser()
        // ARouter is set up once per test JVM, with the first test's application: navigations
        // without a context start from this test's application instead
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    }

    /** Runs main-looper work until the condition holds (background requests answer meanwhile). */
    fun waitUntil(timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
    }

    /** The next activity started by the app, waiting for it. */
    fun nextStarted(timeoutMs: Long = 15000): Intent {
        var intent: Intent? = null
        waitUntil(timeoutMs) { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        return intent!!
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    /** The texts of the visible text views (buttons and fields too), top to bottom. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) (v.text?.toString() ?: "").let { if (it.isNotBlank()) out.add(it) }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** A stored login, as LoginActivity leaves it: user id kept, IM connected with the token. */
    fun signIn(phone: String, password: String): String {
        val data = RetrofitHelper.api.login(Encryption.encryption(mapOf("phone" to phone, "password" to password))).blockingFirst().data
        val uid = data.get("uid").asString
        NotificationSettings.put("last_login_user_id", uid)
        var connected = false
        ARouter.getInstance().navigation(ImRongService::class.java)
            .login(uid, data.get("token").asString, EventListener<Boolean> { _, ok -> connected = ok })
        waitUntil { connected }
        // the signed-in user's name, as the main screen's profile load leaves it in the IM cache
        val user = com.google.gson.Gson().fromJson(data, com.priviro.bc_base.entity.User::class.java)
        io.rong.imkit.RongIM.getInstance().refreshUserInfoCache(io.rong.imlib.model.UserInfo(uid, user.nickname, android.net.Uri.parse(user.photo ?: "")))
        return uid
    }
}

/** A view of the activity that must be there. */
fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

/** Taps the first link (clickable span) of a text view. */
fun clickLink(view: TextView) {
    val text = view.text as android.text.Spanned
    text.getSpans(0, text.length, android.text.style.ClickableSpan::class.java)[0].onClick(view)
}

/** Taps the shown view whose text is exactly this (a dialog button, a menu entry). */
fun clickText(root: View, text: String) {
    fun find(v: View): View? {
        if (!v.isShown) return null
        if (v is TextView && v.text?.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    (find(root) ?: throw AssertionError("no \"$text\" shown")).performClick()
}
