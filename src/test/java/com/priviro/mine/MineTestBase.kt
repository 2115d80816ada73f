/*
 * Gives every personal-area test the same signed-in start. Before each test it logs in through the
 * app's API, stores the user, logs in to IM and records the user as the last login; after each
 * test it restores RxJava and clears a FileProvider cache. Subclasses then use open and start to
 * launch screens through ARouter routes and the intents the app fires. They use idle to run
 * pending main-looper work, v to find views, and tapDialogButton to answer dialogs.
 */
package com.priviro.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.content.FileProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.garbenor.priviro.AppRun
import com.google.gson.Gson
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.utils.NotificationSettings
import com.valrinor.framework.utils.EventListener
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Signs in as seed user 20001 (张三) the way the login screen does, against the API and IM stand-ins. */
abstract class MineTestBase {

    /**
     * The app's API object, which tests use to read its base URL and its private state.
     */
    val standIn get() = AppRun.api

    @Before
    fun signIn() {
        // Trampoline schedulers run io and main-thread work on the calling thread, so requests and
        // their callbacks finish before the next line and blockingFirst never waits on another
        // thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        AppRun.fresh()
        // The phone number and password are sent encrypted; the response data is a JSON object
        // that holds both the user fields and the IM token.
        val json = RetrofitHelper.api.login(Encryption.encryption(mapOf("phone" to "13800000001", "password" to "123456"))).blockingFirst().data
        val user = Gson().fromJson(json, User::class.java)
        GroupMemberDao.instance.saveUserInfo(user)
        var connected = false
        ARouter.getInstance().navigation(ImRongService::class.java).login(user.userId, json.get("token").asString,
            object : EventListener<Boolean> {
                override fun onEvent(key: String, value: Boolean) { connected = value }
            })
        // The listener must have been called with true before login returns; a later or failed
        // connection fails the test here.
        assertEquals(true, connected)
        NotificationSettings.put("last_login_user_id", user.userId)
        // Seeding the IM user cache with name and photo lets screens that read from IM show the
        // user.
        RongIM.getInstance().refreshUserInfoCache(UserInfo(user.userId, user.nickname, Uri.parse(user.photo)))
    }

    @After
    fun resetRx() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // FileProvider keeps the roots of the first app it served (this test's folders).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Navigates a route from [from] and starts the activity it asked for. */
    fun <T : Activity> open(from: Activity, path: String, type: Class<T>, build: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): T {
        val postcard = ARouter.getInstance().build(path)
        // build lets the caller add extras to the postcard before it navigates.
        build(postcard)
        // Request code 1 makes ARouter start the route for a result from the host activity, which
        // records it on the host's shadow for start to pick up.
        postcard.navigation(from, 1)
        return start(from, type)
    }

    /** Starts the activity [from] asked for last, checking it is a [type]. */
    fun <T : Activity> start(from: Activity, type: Class<T>): T {
        // Takes the next started activity off the shadow's queue, so each call consumes one start,
        // and the next line fails if its class differs.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // setup runs create, start and resume; idle then runs work those steps posted.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * A missing view fails right here with a null-pointer error rather than later in the test.
     */
    fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!

    /** Taps the button with this text in the dialog shown last. */
    fun tapDialogButton(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // Depth-first search from the decor view for the first TextView whose text equals the
        // label exactly; buttons qualify because Button extends TextView.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { find(g.getChildAt(it)) }.firstOrNull() }
        // Fails with a null-pointer error if no view in the latest dialog shows that text; idle
        // then lets the click's effects run.
        find(dialog.window!!.decorView)!!.performClick()
        idle()
    }
}
