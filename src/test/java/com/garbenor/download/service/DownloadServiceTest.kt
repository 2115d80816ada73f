/*
 * Drives DownloadService on the test thread by calling its onHandleIntent through reflection. The
 * outcome is then read from the completion listener on AppState, the files under AppState's
 * folders, the posted notifications and Robolectric's media-scanner record. Downloads come from
 * AppRun.api's base URL, and callbacks land on the main looper, which AppRun.waitUntil idles.
 */
package com.garbenor.download.service

import android.content.Intent
import com.garbenor.download.AppState
import com.garbenor.priviro.AppRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A downloaded file of type 3 (the APK type) is saved and handed to the completion listener; a failed one is not; a song stays and goes to the media store. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {

    /**
     * The built service is only created, not started, so onHandleIntent is invoked directly with
     * the same intent. The service is returned so a test can read its notifications.
     */
    private fun download(url: String, type: Int = DownloadService.TYPE_IMAGE): DownloadService {
        // FileProvider keeps the roots of the first app it served (another test's folders).
        (android.support.v4.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val intent = Intent().putExtra("url", url).putExtra("type", type)
        val service = Robolectric.buildService(DownloadService::class.java, intent).create().get()
        DownloadService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(service, intent)
        return service
    }

    @Test
    fun finishedDownloadIsSavedAndReported() {
        var done: String? = null
        AppState.setDownloadCompleteListener { done = it }
        download(AppRun.api.baseUrl() + "files/ad_1.png")
        AppRun.waitUntil { done != null }
        // With the default TYPE_IMAGE, files/ad_1.png is expected at imageDir + "ad_1.png", the
        // name taken from the URL's last segment.
        assertEquals(AppState.imageDir + "ad_1.png", done)
        assertTrue(File(done!!).length() > 0)
    }

    @Test
    fun failedDownloadIsNotReported() {
        var done: String? = null
        AppState.setDownloadCompleteListener { done = it }
        download(AppRun.api.baseUrl() + "files/missing.apk")
        // The pause plus one idle pass lets any late callback run before the test checks that none
        // came; otherwise the assert could pass only because the callback had not arrived yet.
        Thread.sleep(500)
        AppRun.waitUntil { true }
        assertEquals(null, done)
        assertTrue(!File(AppState.imageDir + "missing.apk").exists())
    }

    @Test
    fun downloadedMusicStaysAndShowsDoneOnly() {
        val service = download(AppRun.api.baseUrl() + "files/ad_1.png", DownloadService.TYPE_MUSIC)
        val notifications = org.robolectric.Shadows.shadowOf(service.getSystemService(android.app.NotificationManager::class.java))
        fun titles() = notifications.allNotifications.map { it.extras.getString(android.app.Notification.EXTRA_TITLE) }
        val file = File(AppState.musicDir + "ad_1.png")
        // With TYPE_MUSIC the same file lands in musicDir, and the test first waits for its path
        // to reach the media scanner.
        AppRun.waitUntil { org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(file.absolutePath) }
        Thread.sleep(500)
        AppRun.waitUntil { true }
        // The list is compared exactly: only the completed notification may remain posted.
        assertEquals(listOf("下载完成"), titles())
        assertTrue(file.length() > 0)
    }
}
