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

/** J4 log in (and one refused password), J5 the user agreement. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun setUp() = AppRun.fresh()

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
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertEquals("20001", NotificationSettings.getString("last_login_user_id", "0"))
        assertEquals("13800000001", NotificationSettings.getString("last_login_phone", ""))
        assertEquals("20001", RongIMClient.getInstance().currentUserId)
        assertTrue(login.isFinishing)
    }

    @Test
    fun wrongPasswordIsRefusedAndLoginStays() {
        val login = login("13800000001", "654321")
        AppRun.waitUntil { login.view<Button>(R.id.btn_login).isEnabled }
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals("0", NotificationSettings.getString("last_login_user_id", "0"))
    }

    @Test
    fun offlineLoginShowsTheNetworkMessageAndRecovers() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val login = login("13800000001", "123456")
        AppRun.waitUntil { login.view<Button>(R.id.btn_login).isEnabled }
        assertEquals("网络不可用，请检查网络连接", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun agreementLinkOpensTheAgreementPage() {
        val login = AppRun.launch(LoginActivity::class.java)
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
        com.valrinor.framework.utils.f.EventBus2.getInstance().post2("OBSERVER_REQUEST_ERROR", -2)
        val intent = AppRun.nextStarted()
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertEquals("0", NotificationSettings.getString("last_login_user_id", "0"))
        AppRun.launch(LoginActivity::class.java, intent)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(AppRun.texts(dialog.window!!.decorView).any { it.startsWith("您的帐号在别的设备上登录") })
    }
}
