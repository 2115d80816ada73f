/*
 * Covers the settings screen: cache size and clearing, version text, the do-not-disturb switch and
 * its hour dialog as seen on the IM client, password change, update checks, the about page and
 * log-out. quietHours asks the IM client for its quiet hours and returns them as start/span. A
 * second test edits the API's seed version so that an update is offered. A third drops the network
 * and runs the check on a real io thread, expecting the error as a toast.
 */
package com.priviro.mine.setting

import android.app.Activity
import com.garbenor.priviro.AppRun
import com.priviro.account.LoginActivity
import com.priviro.account.ModifyPasswordActivity
import com.priviro.bc_base.WebViewActivity
import com.priviro.mine.MineTestBase
import com.priviro.mine.R
import com.priviro.mine.window.HourMinuteDialogFragment
import com.valrinor.framework.utils.NotificationSettings
import io.rong.imlib.RongIMClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.widget.CompoundButton
import android.widget.TextView
import android.view.View
import com.garbenor.download.service.DownloadService
import com.google.gson.JsonObject
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : MineTestBase() {

    /**
     * Returns start/span from the callback; it is only filled if the callback runs before the call
     * returns, otherwise an empty string comes back.
     */
    private fun quietHours(): String {
        var hours = ""
        RongIMClient.getInstance().getNotificationQuietHours(object : RongIMClient.GetNotificationQuietHoursCallback() {
            override fun onSuccess(start: String?, span: Int) { hours = "$start/$span" }
            override fun onError(code: RongIMClient.ErrorCode?) {}
        })
        return hours
    }

    @Test
    fun settingsQuietHoursVersionAboutAndLogOut() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 1572864 bytes is 1.5 × 1048576, which the screen shows as 1.5M.
        val cached = File(host.cacheDir, "pages.bin").apply { writeBytes(ByteArray(1572864)) }
        val settings = open(host, "/mine/setting_activity", SettingActivity::class.java)
        assertEquals("1.5M", settings.v<TextView>(R.id.tv_cache).text.toString())
        settings.v<android.view.View>(R.id.ll_clear_cache).performClick()
        tapDialogButton("确定")
        // Confirming deletes files in the cache folder, and the shown size drops to 0.0M.
        assertFalse(cached.exists())
        assertEquals("0.0M", settings.v<TextView>(R.id.tv_cache).text.toString())
        assertEquals("V1.7", settings.v<TextView>(R.id.tv_version).text.toString())
        val notice = settings.v<CompoundButton>(R.id.check_notice)
        // With no saved hours, the switch starts off.
        assertFalse(notice.isChecked)

        // Switching do-not-disturb on with no saved hours sets 23:00 to 07:00 on the IM server.
        notice.performClick()
        // The span is the window's minutes minus one: 23:00 to 07:00 is 8 hours or 480 minutes,
        // giving 479.
        assertEquals("23:00:00/479", quietHours())
        assertEquals("23:00-07:00", settings.v<TextView>(R.id.disturb_time).text.toString())
        // The hours are also saved locally under disturb_time, in the string form asserted.
        assertEquals("23-31", NotificationSettings.getString("disturb_time", ""))

        // The hour dialog: 22 to 24 is 22:00 to 23:59.
        settings.v<TextView>(R.id.disturb_time).performClick()
        idle()
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<HourMinuteDialogFragment>().single()
        val view = dialog.view!!
        // The hour pickers are set directly, and the end picker accepts 24.
        view.v<android.widget.NumberPicker>(R.id.np_start_hour).value = 22
        view.v<android.widget.NumberPicker>(R.id.np_end_hour).value = 24
        view.v<TextView>(R.id.tv_confirm).performClick()
        // Two hours is 120 minutes, so the span is 119, and hour 24 is shown as 00:00.
        assertEquals("22:00:00/119", quietHours())
        assertEquals("22:00-00:00", settings.v<TextView>(R.id.disturb_time).text.toString())

        notice.performClick()
        // Switching off leaves no start time and a zero span.
        assertEquals("/0", quietHours())

        settings.v<TextView>(R.id.tv_modify_pwd).performClick()
        assertEquals(ModifyPasswordActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        // The server's version is 1.7, the installed one.
        settings.v<android.view.View>(R.id.version_layout).performClick()
        // The server reports the same version as the installed one, so only the up-to-date toast
        // appears.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())

        settings.v<TextView>(R.id.tv_above).performClick()
        val about = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, about.component!!.className)
        assertTrue(about.getStringExtra("content")!!.contains("关于我们"))

        settings.v<TextView>(R.id.tv_login_out).performClick()
        tapDialogButton("取消")
        // Cancel keeps the IM session.
        assertEquals("20001", RongIMClient.getInstance().currentUserId)
        settings.v<TextView>(R.id.tv_login_out).performClick()
        tapDialogButton("确定")
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        // Confirming opens the login screen, stores "0" as the last user and ends the IM session.
        assertEquals("0", NotificationSettings.getString("last_login_user_id", ""))
        assertEquals(null, RongIMClient.getInstance().currentUserId)
    }

    @Test
    fun newerVersionIsOfferedDownloadedAndBadged() {
        // Reaches the API's seed data by reflection and raises its version to 1.8 before the
        // screen opens, so the check sees a newer one.
        val seed = standIn.state.javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(standIn.state)
        val version = seed.javaClass.getDeclaredField("version").apply { isAccessible = true }.get(seed) as JsonObject
        version.addProperty("version", "1.8")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = open(host, "/mine/setting_activity", SettingActivity::class.java)
        // The badge stays hidden until a check has found the newer version.
        assertEquals(View.GONE, settings.v<View>(R.id.new_version).visibility)
        settings.v<View>(R.id.version_layout).performClick()
        tapDialogButton("立即更新")
        val download = shadowOf(settings).nextStartedService
        assertEquals(DownloadService::class.java.name, download.component!!.className)
        assertEquals(version.get("url").asString, download.getStringExtra("url"))
        // The download service gets the seed's url and type 3.
        assertEquals(3, download.getIntExtra("type", 0))
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast())
        val again = open(host, "/mine/setting_activity", SettingActivity::class.java)
        // A fresh settings screen shows the badge, so the found version outlives the first screen.
        assertEquals(View.VISIBLE, again.v<View>(R.id.new_version).visibility)
    }

    @Test
    fun offlineVersionCheckIsToldWithoutACrash() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = open(host, "/mine/setting_activity", SettingActivity::class.java)
        // resetRx restores real schedulers, so the request leaves the calling thread.
        resetRx() // the request on its own io thread, as on a device
        shadowOf(settings.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        settings.v<View>(R.id.version_layout).performClick()
        // waitUntil polls until the network error text is the latest toast.
        AppRun.waitUntil { ShadowToast.getTextOfLatestToast() == "网络不可用，请检查网络连接" }
    }
}
