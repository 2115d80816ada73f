/*
 * Robolectric tests for the start screens, in the order they run. SplashActivity starts
 * GuideActivity with guide and ad pictures in a SplashAndAdImage extra. The guide's button records
 * a guide version and starts AdActivity with the ad list, and the ad countdown ends in
 * LoginActivity when no user is stored. Each later screen is launched with a hand-built intent, so
 * a test depends only on its own screen.
 */
package com.priviro.account

import com.garbenor.priviro.AppRun
import com.garbenor.priviro.view
import com.priviro.bc_base.entity.SplashAndAdImage
import com.priviro.bc_base.entity.SplashImage
import com.valrinor.framework.utils.NotificationSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Splash fetches guide and ad pictures, the guide runs once, the ad screen leads on. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    @Before
    fun setUp() = AppRun.fresh()

    @Test
    fun splashFetchesGuideAndAdPicturesThenOpensGuide() {
        AppRun.launch(SplashActivity::class.java)
        val guide = AppRun.nextStarted()
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        val images = guide.getParcelableExtra<SplashAndAdImage>("splashImages")!!
        assertEquals(1, images.guidList!!.size)
        // Only the end of the ad URL is matched, because its start comes from the server's base
        // URL.
        assertTrue(images.adList!![0].img!!.endsWith("ad_1.png"))
    }

    @Test
    fun guideButtonStoresGuideVersionAndOpensAd() {
        val images = SplashAndAdImage().apply {
            // The pictures are built from AppRun.api.baseUrl(), so they point at files the test
            // server holds.
            guidList = listOf(SplashImage().apply { img = AppRun.api.baseUrl() + "files/guide_1.png" })
            adList = arrayListOf(SplashImage().apply { img = AppRun.api.baseUrl() + "files/ad_1.png" })
        }
        val guide = AppRun.launch(GuideActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), GuideActivity::class.java).putExtra("splashImages", images))
        guide.view<android.view.View>(R.id.button).performClick()
        assertEquals(8, NotificationSettings.getGuideVersion())
        val ad = AppRun.nextStarted()
        assertEquals(AdActivity::class.java.name, ad.component!!.className)
        assertEquals(1, ad.getParcelableArrayListExtra<SplashImage>("adImageList")!!.size)
    }

    @Test
    fun adCountdownOpensLoginWithoutStoredUser() {
        val ad = AppRun.launch(AdActivity::class.java,
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AdActivity::class.java)
                .putParcelableArrayListExtra("adImageList", arrayListOf(SplashImage().apply { img = AppRun.api.baseUrl() + "files/ad_1.png" })))
        val looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
        // The main looper is advanced by hand: after 2.5 seconds the countdown label reads 2, and
        // five more seconds carry it past the end to the next screen.
        looper.idleFor(java.time.Duration.ofMillis(2500))
        assertEquals("2", ad.view<android.widget.TextView>(R.id.tv_time).text.toString())
        looper.idleFor(java.time.Duration.ofSeconds(5))
        // The next screen is login rather than main because AppRun.fresh() leaves no user stored.
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertTrue(ad.isFinishing)
    }
}
