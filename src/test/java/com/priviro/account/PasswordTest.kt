/*
 * Robolectric tests for the forgot-password and change-password screens, each starting from
 * AppRun.fresh(). Both tests drive the activity's widgets and wait on AppRun.waitUntil for the
 * asynchronous requests. They then prove the new password by logging in directly through
 * RetrofitHelper.api, where error 0 means success.
 */
package com.priviro.account

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.garbenor.priviro.AppRun
import com.garbenor.priviro.view
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Forgot password (code checked, then the new password set), and change password. */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {

    /**
     * Calls the login endpoint directly rather than through LoginActivity, and returns only the
     * error code so a test can compare it with 0.
     */
    private fun login(phone: String, password: String) =
        RetrofitHelper.api.login(Encryption.encryption(mapOf("phone" to phone, "password" to password))).blockingFirst().error

    @Before
    fun setUp() = AppRun.fresh()

    @Test
    fun forgottenPasswordIsResetAfterTheSmsCode() {
        val forget = AppRun.launch(ForgetPasswordActivity::class.java)
        forget.view<EditText>(R.id.et_account).setText("13800000002")
        forget.view<Button>(R.id.get_ver_code).performClick()
        // The code sent for type 2 is read back from the server's state rather than received. The
        // test waits until it exists before typing it in.
        AppRun.waitUntil { AppRun.api.state.smsCode("13800000002", 2) != null }
        forget.view<EditText>(R.id.et_ver_code).setText(AppRun.api.state.smsCode("13800000002", 2))
        forget.view<Button>(R.id.btn_next).performClick()
        // The confirm-password field exists only once the code has been accepted, so its presence
        // marks the switch to the new-password step.
        AppRun.waitUntil { forget.findViewById<EditText>(R.id.et_confirm_password) != null }
        forget.view<EditText>(R.id.et_password).setText("newpass1")
        forget.view<EditText>(R.id.et_confirm_password).setText("newpass1")
        forget.view<Button>(R.id.btn_confirm).performClick()
        AppRun.waitUntil { forget.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(forget).resultCode)
        assertEquals(0, login("13800000002", "newpass1"))
    }

    @Test
    fun changedPasswordNeedsTheOldOne() {
        AppRun.signIn("13800000001", "123456")
        val modify = AppRun.launch(ModifyPasswordActivity::class.java)
        modify.view<EditText>(R.id.et_old_password).setText("000000")
        modify.view<EditText>(R.id.et_password).setText("abcdef")
        modify.view<EditText>(R.id.et_confirm_password).setText("abcdef")
        modify.view<Button>(R.id.btn_confirm).performClick()
        // Waiting for the confirm button to be enabled again lets the refused request finish
        // before the toast is read. The same screen is then reused with the right old password.
        AppRun.waitUntil { modify.view<Button>(R.id.btn_confirm).isEnabled }
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast())
        modify.view<EditText>(R.id.et_old_password).setText("123456")
        modify.view<Button>(R.id.btn_confirm).performClick()
        AppRun.waitUntil { modify.isFinishing }
        assertEquals(0, login("13800000001", "abcdef"))
    }
}
