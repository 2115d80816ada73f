package com.garbenor.priviro

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.priviro.account.R
import com.priviro.account.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The start command: starts the manifest's application and its launcher activity with the API
 * stand-in running, follows each screen the app opens, prints the texts it shows and saves a picture
 * of it under target/screens/.
 * Run: mvn -B -q test -Dtest=AppStartHost
 */
@RunWith(RobolectricTestRunner::class)
// a phone's screen (Robolectric's default 320x470dp is smaller than a phone's) on the real TabHost
@Config(qualifiers = "w360dp-h640dp", shadows = [RealTabHost::class, RealTabSpec::class])
class AppStartHost {
    private var shots = 0

    private fun show(activity: Activity, name: String = activity.javaClass.simpleName) {
        // two seconds of main-looper work, so that requests started by the screen answer
        val end = System.currentTimeMillis() + 2000
        AppRun.waitUntil { System.currentTimeMillis() > end }
        println("== $name: ${AppRun.texts(activity)}")
        // a picture of the screen: target/screens/<n>-<screen>.png
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val file = File("target/screens/${++shots}-${name.replace(", ", "-").replace(' ', '_')}.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens each screen the app starts until one of the given class starts; returns that one. */
    private fun follow(first: Activity, until: Class<out Activity>): Activity {
        var current = first
        show(current)
        while (current.javaClass != until) {
            // what a person does on the screens that wait: starts the app from the last guide page,
            // lets the ad count down
            when (current) {
                is com.priviro.account.GuideActivity -> current.findViewById<Button>(R.id.button)?.takeIf { it.isShown }?.performClick()
                is com.priviro.account.AdActivity -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
            }
            var intent = AppRun.nextStarted(15000)
            // system screens asked for meanwhile (the permission dialog) are passed over
            while (intent.component == null) intent = AppRun.nextStarted(15000)
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            current = Robolectric.buildActivity(type, intent).setup().get()
            show(current)
        }
        return current
    }

    private fun launcher(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("== application ${app.javaClass.name}, launcher ${intent.component!!.className}")
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun freshInstallReachesLoginThenStoredLoginReachesMain() {
        AppRun.fresh()
        val login = follow(launcher(), com.priviro.account.LoginActivity::class.java)
        login.view<EditText>(R.id.et_account).setText("13800000001")
        login.view<EditText>(R.id.et_password).setText("123456")
        login.view<Button>(R.id.btn_login).performClick()
        follow(login, MainActivity::class.java)
        println("== (app started again with the stored login)")
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        val main = follow(launcher(), MainActivity::class.java)
        assertEquals(MainActivity::class.java, main.javaClass)
        val tabs = main.view<android.widget.TabHost>(android.R.id.tabhost)
        for (tab in listOf(1, 2, 3)) {
            // a person taps the tab
            tabs.tabWidget.getChildTabViewAt(tab).performClick()
            show(main, "MainActivity, tab $tab")
        }
    }
}
