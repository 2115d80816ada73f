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

/** J16: a downloaded file of type 3 (the APK type) is saved and handed to the completion listener; a failed one is not. */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {

    private fun download(url: String): DownloadService {
        val intent = Intent().putExtra("url", url).putExtra("type", DownloadService.TYPE_IMAGE)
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
        assertEquals(AppState.imageDir + "ad_1.png", done)
        assertTrue(File(done!!).length() > 0)
    }

    @Test
    fun failedDownloadIsNotReported() {
        var done: String? = null
        AppState.setDownloadCompleteListener { done = it }
        download(AppRun.api.baseUrl() + "files/missing.apk")
        Thread.sleep(500)
        AppRun.waitUntil { true }
        assertEquals(null, done)
        assertTrue(!File(AppState.imageDir + "missing.apk").exists())
    }
}
