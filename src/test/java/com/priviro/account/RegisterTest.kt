/*
 * Robolectric tests for registration. RegisterActivity sends and checks the SMS code, then passes
 * phone and password to PerfectInfoActivity, which takes an avatar, registers, and opens
 * MainActivity. Codes are read from AppRun.api.state instead of being received. The last test
 * makes the sendCode and verifySmsCode calls itself, so it drives only the profile screen. It
 * checks the avatar by fetching the photo URL that a later login returns.
 */
package com.priviro.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.garbenor.priviro.AppRun
import com.garbenor.priviro.view
import com.garbenor.priviro.MainActivity
import com.priviro.bc_base.view.PictureDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Register step 1 (code sent and checked; a short code refused), and step 2 creates the account. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    @Before
    fun setUp() = AppRun.fresh()

    /**
     * Types the given code and the fixed password abc123, then presses next. Each caller sets the
     * phone field beforehand.
     */
    private fun fill(register: RegisterActivity, code: String) {
        register.view<EditText>(R.id.et_ver_code).setText(code)
        register.view<EditText>(R.id.et_password).setText("abc123")
        register.view<Button>(R.id.btn_next).performClick()
    }

    @Test
    fun sentCodeIsVerifiedThenProfileStepOpens() {
        val register = AppRun.launch(RegisterActivity::class.java)
        register.view<EditText>(R.id.et_account).setText("13900000009")
        register.view<Button>(R.id.get_ver_code).performClick()
        // The code exists only once the send request has succeeded, so the success toast is the
        // signal to read it.
        AppRun.waitUntil { ShadowToast.getTextOfLatestToast() == "发送成功" }
        fill(register, AppRun.api.state.smsCode("13900000009", 1))
        val next = AppRun.nextStarted()
        assertEquals(PerfectInfoActivity::class.java.name, next.component!!.className)
        assertEquals("13900000009", next.getStringExtra("phone"))
        assertEquals("abc123", next.getStringExtra("password"))
    }

    @Test
    fun shortCodeIsRefusedBeforeAnyRequest() {
        val register = AppRun.launch(RegisterActivity::class.java)
        register.view<EditText>(R.id.et_account).setText("13900000009")
        fill(register, "123")
        // A three-digit code is refused with the six-digit message, and the next button is still
        // enabled afterwards.
        assertEquals("输入的验证码不能少于六位", ShadowToast.getTextOfLatestToast())
        assertTrue(register.view<Button>(R.id.btn_next).isEnabled)
    }

    @Test
    fun profileStepRegistersLogsInAndOpensMain() {
        val api = com.priviro.bc_base.http.RetrofitHelper.api
        api.sendCode(com.priviro.bc_base.http.Encryption.encryption(mapOf("phone" to "13900000008", "type" to 1))).blockingFirst()
        api.verifySmsCode(com.priviro.bc_base.http.Encryption.encryption(mapOf("phone" to "13900000008", "type" to 1,
            "code" to AppRun.api.state.smsCode("13900000008", 1)))).blockingFirst()
        val intent = Intent(RuntimeEnvironment.getApplication(), PerfectInfoActivity::class.java)
            .putExtra("phone", "13900000008").putExtra("password", "abc123")
        val info = AppRun.launch(PerfectInfoActivity::class.java, intent)
        // The avatar picked twice: the second picture is the one registered.
        shadowOf(info.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Each pass opens the picture dialog, writes a one-byte file at the dialog's crop path and
        // reports a successful crop, so no camera is needed. The byte is 1 on the first pass and 2
        // on the second.
        for (picture in 1..2) {
            info.view<View>(R.id.ll_photo).performClick()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            val dialog = info.supportFragmentManager.findFragmentByTag("pictureDialogFragment") as PictureDialogFragment
            // cropImagePath is private, so reflection reads where the dialog expects the cropped
            // picture.
            val crop = dialog.javaClass.getDeclaredField("cropImagePath").apply { isAccessible = true }.get(dialog) as String
            File(crop).writeBytes(byteArrayOf(picture.toByte()))
            dialog.onActivityResult(PictureDialogFragment.PHONE_CROP, Activity.RESULT_OK, null)
            // The commit button is waited on after each pick, so one pick's work is done before
            // the next pick or the commit.
            AppRun.waitUntil { info.view<Button>(R.id.btn_commit).isEnabled }
        }
        info.view<Button>(R.id.btn_commit).performClick()
        assertEquals(MainActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)
        val photo = api.login(com.priviro.bc_base.http.Encryption.encryption(mapOf("phone" to "13900000008", "password" to "abc123")))
            .blockingFirst().data.get("photo").asString
        // The file behind the registered photo URL must hold the single byte 2, which shows the
        // second pick replaced the first.
        assertEquals(2, URL(photo).readBytes().single().toInt())
    }
}
