package com.priviro.mine

import android.content.Intent
import android.widget.EditText
import com.garbenor.priviro.AppRun
import com.garbenor.priviro.clickText
import com.garbenor.priviro.view
import com.priviro.account.LoginActivity
import com.priviro.bc_base.WebViewActivity
import com.priviro.bc_base.util.AppConfig
import com.priviro.mine.setting.FeedbackActivity
import com.priviro.mine.setting.SettingActivity
import com.priviro.mine.userinfo.EditUserInfoActivity
import com.valrinor.framework.utils.NotificationSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J19 nickname, J20 settings (about, sign out), J21 feedback, J22 service centre. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    @Before
    fun setUp() {
        AppRun.fresh()
        AppRun.signIn("13800000001", "123456")
    }

    @Test
    fun newNicknameIsSavedOnTheServer() {
        val edit = AppRun.launch(EditUserInfoActivity::class.java, Intent(RuntimeEnvironment.getApplication(), EditUserInfoActivity::class.java)
            .putExtra("key", "nick_name").putExtra("action", "update_user_info").putExtra("content", "张三"))
        edit.view<EditText>(R.id.et_content).setText("张三丰")
        org.robolectric.Shadows.shadowOf(edit).clickMenuItem(101)
        AppRun.waitUntil { edit.isFinishing }
        assertEquals("张三丰", AppConfig.instance.getUser().nickname)
    }

    @Test
    fun aboutUsOpensItsPageAndSignOutReturnsToLogin() {
        val settings = AppRun.launch(SettingActivity::class.java)
        settings.view<android.view.View>(R.id.tv_above).performClick()
        assertEquals("关于我们", AppRun.nextStarted().getStringExtra("title"))
        settings.view<android.view.View>(R.id.tv_login_out).performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertEquals(LoginActivity::class.java.name, AppRun.nextStarted().component!!.className)
        assertEquals("0", NotificationSettings.getString("last_login_user_id", "0"))
    }

    @Test
    fun feedbackNeedsTextAndIsSent() {
        val feedback = AppRun.launch(FeedbackActivity::class.java)
        feedback.view<android.view.View>(R.id.btn_commit).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        feedback.view<EditText>(R.id.et_content).setText("很好用")
        feedback.view<EditText>(R.id.et_phone).setText("13800000001")
        feedback.view<android.view.View>(R.id.btn_commit).performClick()
        AppRun.waitUntil { feedback.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun customerServiceOpensTheSystemChat() {
        AppRun.launch(ServiceCenterActivity::class.java).view<android.view.View>(R.id.tv_customer).performClick()
        assertEquals("1", AppRun.nextStarted().data!!.getQueryParameter("targetId"))
    }
}
