/*
 * Drives the real main activity to its fourth tab and checks the personal tab: the signed-in
 * user's nickname, the hidden admin tag, the screen or toast each row gives, and how the tab
 * reacts to a profile update posted on the event bus. The sign-in comes from MineTestBase, and the
 * custom tab host shadows let the real tab widget handle clicks. The activity's shadow hands out
 * started activities in order, so each read must follow the click that caused it.
 */
package com.priviro.mine

import android.view.View
import android.widget.TextView
import android.widget.TabHost
import com.garbenor.priviro.MainActivity
import com.garbenor.priviro.RealTabHost
import com.garbenor.priviro.RealTabSpec
import org.robolectric.annotation.Config
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.util.AppConfig
import com.priviro.circle.activity.MineFollowActivity
import com.priviro.mine.setting.FeedbackActivity
import org.robolectric.shadows.ShadowToast
import com.priviro.mine.setting.SettingActivity
import com.valrinor.framework.utils.EventBus2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTabHost::class, RealTabSpec::class])
class MineFragmentTest : MineTestBase() {

    @Test
    fun meTabShowsTheUserOpensItsScreensAndRedrawsOnUpdate() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        idle()
        // Index 3 is the fourth tab; the fragment it shows is found under the tag "3".
        main.v<TabHost>(android.R.id.tabhost).tabWidget.getChildTabViewAt(3).performClick()
        idle()
        val mine = main.supportFragmentManager.findFragmentByTag("3") as MineFragment
        val view = mine.view!!
        assertEquals("张三", view.v<TextView>(R.id.tv_nick_name).text.toString())
        // The seed user is not an admin, so the tag must not be visible.
        assertNotEquals(View.VISIBLE, view.v<View>(R.id.tv_admin_tag).visibility)

        view.v<View>(R.id.tv_setting).performClick()
        val setting = shadowOf(main).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, setting.intent.component!!.className)
        // Settings is started for a result with the fragment's own request code, so the tab can
        // act on what the settings screen returns.
        assertEquals(MineFragment.REQUESTCODE_SETTING, setting.requestCode)
        view.v<View>(R.id.tv_feed_back).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        view.v<View>(R.id.tv_mine_fans).performClick()
        val fans = shadowOf(main).nextStartedActivity
        assertEquals(MineFollowActivity::class.java.name, fans.component!!.className)
        // The fans row opens the follow list with type "2".
        assertEquals("2", fans.getStringExtra("type"))
        view.v<View>(R.id.tv_wallet).performClick()
        // The wallet row starts nothing and only shows a toast.
        assertEquals("钱包服务不可用", ShadowToast.getTextOfLatestToast())
        view.v<View>(R.id.tv_customer_service).performClick()
        val chat = shadowOf(main).nextStartedActivity.data!!
        assertEquals("/conversation/private", chat.path)
        // The customer service row opens a private conversation URI whose target id is "1".
        assertEquals("1", chat.getQueryParameter("targetId"))

        // A profile screen changes the shared user and posts the update: the tab saves and redraws it.
        AppConfig.instance.getUser().nickname = "张三丰"
        EventBus2.getInstance().post2("update_mine_user_info", "20001")
        idle()
        assertEquals("张三丰", view.v<TextView>(R.id.tv_nick_name).text.toString())
        // The update also reaches the local user table: the record for id 20001 now holds the new
        // nickname.
        assertEquals("张三丰", GroupMemberDao.instance.finUserById("20001")!!.nickname)
        controller.destroy() // its event-bus observers leave with it
    }
}
