/*
 * Robolectric tests that drive LoginActivity through its widgets and check what a login leaves
 * behind: the next started activity, the last_login_user_id and last_login_phone values in
 * NotificationSettings, and the Rong IM current user. Every test starts from AppRun.fresh(). The
 * tests read results through AppRun.nextStarted() and AppRun.waitUntil, so assertions follow the
 * asynchronous work instead of racing it. Besides a plain login, they cover a refused password, a
 * missing network, the agreement link, a session ended by error -2, and a login with a circle
 * notice already waiting.
 */
package com.priviro.account

import android.widget.Button
import android.widget.EditText
import com.garbenor.priviro.AppRun
import com.garbenor.priviro.clickLink
import com.garbenor.priviro.view
import com.garbenor.priviro.MainActivity
import com.priviro.bc_base.WebViewActivity
import com.valrinor.framework.utils.NotificationSettings
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Log in (and one refused password), and the user agreement. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = AppRun.fresh()

    /**
     * Launches a new LoginActivity, fills both fields and clicks login without waiting for
     * anything. Callers wait or read the started intent themselves, and they get the activity back
     * to check isFinishing or the button state.
     */
    private fun login(phone: String, password: String): LoginActivity {
        val login = AppRun.launch(LoginActivity::class.java)
        login.view<EditText>(R.id.et_account).setText(phone)
        login.view<EditText>(R.id.et_password).setText(password)
        login.view<Button>(R.id.btn_login).performClick()
        return login
    }

    @Test
    fun loginConnectsImStoresUserAndOpensMain() {
        val login = login("13800000001", "123456")
        // The assertions below expect this phone and password to belong to uid 20001, both in the
        // stored settings and in the IM client.
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertEquals("20001", NotificationSettings.getString("last_login_user_id", "0"))
        assertEquals("13800000001", NotificationSettings.getString("last_login_phone", ""))
        assertEquals("20001", RongIMClient.getInstance().currentUserId)
        assertTrue(login.isFinishing)
    }

    @Test
    fun aCircleNoticeWaitingAtLoginLeavesTheUserSignedIn() {
        // 李四, on the main screen, replies to 张三's comment on the seed topic, then signs out
        AppRun.signIn("13800000002", "123456")
        // This first main screen is kept so it can be destroyed at the end of the test together
        // with the second one.
        val before = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        fun p(vararg pairs: Pair<String, Any?>) = com.priviro.bc_base.http.Encryption.encryption(mapOf(*pairs))
        val api = com.priviro.bc_base.http.RetrofitHelper.api
        // Takes the topic posted by uid 20002 and then its comment; single() fails the test if
        // that topic has no comment or more than one.
        val comment = api.getDynamics(p("type" to "1")).blockingFirst().data.first { it.uid == "20002" }.cid
            .let { api.getCommentList(p("cid" to it)).blockingFirst().data.commentsList!!.single() }
        // The reply's pid is the found comment's id and its cuid is 20001, so that account has
        // something waiting when it logs in below.
        api.comment(p("cuid" to "20001", "cid" to comment.cid, "pid" to comment.id, "content" to "好", "type" to 2)).blockingFirst()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.priviro.bc_base.ImService.ImRongService::class.java)
            .logout(RuntimeEnvironment.getApplication())
        // Skips any other started intents until the logout's LoginActivity intent turns up, so
        // nothing started by the first main screen is mistaken for the later one.
        while (AppRun.nextStarted().component?.className != LoginActivity::class.java.name) Unit
        // 张三 signs in with the notice from system account 1 waiting; its sender is named as 张三 asks
        login("13800000001", "123456")
        var main = AppRun.nextStarted()
        // The login may start other screens first, so intents are skipped until the MainActivity
        // one, which then builds the second main screen.
        while (main.component?.className != MainActivity::class.java.name) main = AppRun.nextStarted()
        val after = org.robolectric.Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val dao = com.priviro.bc_base.entity.dao.GroupMemberDao.instance
        // The member with id 1 is saved asynchronously after login, so the test polls for it
        // before reading its nickname.
        AppRun.waitUntil { dao.findMemberById("1") != null }
        assertEquals("系统消息", dao.findMemberById("1")!!.nickName)
        assertEquals("20001", NotificationSettings.getString("last_login_user_id", "0"))
        assertEquals("20001", RongIMClient.getInstance().currentUserId)
        // no second login screen
        assertTrue(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .none { it.component?.className == LoginActivity::class.java.name })
        // both main screens go, so that later tests' events don't reach them
        for (screen in listOf(before, after)) screen.pause().stop().destroy()
    }

    @Test
    fun wrongPasswordIsRefusedAndLoginStays() {
        val login = login("13800000001", "654321")
        // Waiting until the login button is enabled again marks the end of the refused request
        // before the toast is read.
        AppRun.waitUntil { login.view<Button>(R.id.btn_login).isEnabled }
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
        // The default 0 comes back, so a refused login stored no user id.
        assertEquals("0", NotificationSettings.getString("last_login_user_id", "0"))
    }

    @Test
    fun offlineLoginShowsTheNetworkMessageAndRecovers() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // With a null active network the app sees no connection, and the login fails with the
        // network toast checked below.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val login = login("13800000001", "123456")
        AppRun.waitUntil { login.view<Button>(R.id.btn_login).isEnabled }
        assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast())
        // A dialog must have been shown during the attempt, since getLatestDialog would otherwise
        // be null, and it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun agreementLinkOpensTheAgreementPage() {
        val login = AppRun.launch(LoginActivity::class.java)
        // clickLink fires the link in the protocol text, which must start WebViewActivity with the
        // agreement's title and content as extras.
        clickLink(login.view(R.id.tv_protocol))
        val page = AppRun.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("用户协议", page.getStringExtra("title"))
        assertTrue(page.getStringExtra("content")!!.contains("用户协议"))
    }

    @Test
    fun expiredSessionSignsOutToLoginWithTheNotice() {
        AppRun.signIn("13800000001", "123456")
        // a request answered with error -2 (signed in elsewhere) leads back to the login screen
        com.valrinor.framework.utils.EventBus2.getInstance().post2("OBSERVER_REQUEST_ERROR", -2)
        val intent = AppRun.nextStarted()
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertEquals("0", NotificationSettings.getString("last_login_user_id", "0"))
        // The dialog appears only when the login screen is launched with the intent it was started
        // with; its text is then searched among all views of the dialog window.
        AppRun.launch(LoginActivity::class.java, intent)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(AppRun.texts(dialog.window!!.decorView).any { it.startsWith("您的帐号在别的设备上登录") })
    }
}
