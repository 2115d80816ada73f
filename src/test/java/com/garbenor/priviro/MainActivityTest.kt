/*
 * Runs MainActivity under Robolectric with the two TabHost shadows below, one scenario per test.
 * Each test starts from AppRun.fresh(), signs an account in, and launches the screen through
 * launchMain, whose controllers tearDown later destroys. Work started by the screen finishes on
 * the main looper, so assertions sit inside AppRun.waitUntil. Activities the app starts are only
 * recorded, so tests take their intents with AppRun.nextStarted and launch them when needed.
 * Requests go through RetrofitHelper.api, with parameters passed through Encryption.encryption.
 */
package com.garbenor.priviro

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.garbenor.download.entity.Version
import com.garbenor.download.utils.VersionUpdateUtils
import com.garbenor.priviro.receiver.NotificationReceiver
import com.valrinor.framework.utils.EventBus2
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import io.rong.push.PushType
import io.rong.push.notification.PushNotificationMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import android.widget.TabHost
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Tabs, permissions and the notifications-off dialog, the Me tab and profile, a push click, scanned QR codes, the unread count, the update prompt. */
/** The real TabHost (Robolectric's own shadow keeps tabs outside the TabWidget). */
@Implements(TabHost::class)
class RealTabHost : org.robolectric.shadows.ShadowViewGroup()

/**
 * With no methods, this shadow replaces Robolectric's default one for TabSpec and leaves the real
 * TabSpec code in use.
 */
@Implements(TabHost.TabSpec::class)
class RealTabSpec

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealTabHost::class, RealTabSpec::class])
class MainActivityTest {

    /**
     * Runs before every test, so changes an earlier test made to the API data or to the app's
     * stored user do not carry over.
     */
    @Before
    fun setUp() = AppRun.fresh()

    /**
     * Controllers, not activities, are kept because tearDown needs them to step each screen
     * through its lifecycle.
     */
    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    /** A main screen that goes at the test's end, so that later tests' events don't reach it. */
    private fun launchMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) =
        org.robolectric.Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { screens.add(it) }.get()

    /**
     * Pause, stop and destroy run in that order for each screen, in launch order.
     */
    @After
    fun tearDown() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Index 0 to 3 counts the tab views inside the TabWidget, which the real TabHost provides.
     */
    private fun tabView(main: MainActivity, index: Int) =
        main.view<android.widget.TabHost>(android.R.id.tabhost).tabWidget.getChildTabViewAt(index)

    @Test
    fun mainShowsFourTabsAndTheMeTabShowsTheUser() {
        AppRun.signIn("13800000001", "123456")
        val main = launchMain()
        // Each tab view's first visible text is its label, so this checks both the count and the
        // order of the four tabs.
        assertEquals(listOf("消息", "联系人", "圈子", "我的"), (0..3).map { AppRun.texts(tabView(main, it))[0] })
        // the Me tab draws the user once, so the main screen's own profile load ends first
        AppRun.waitUntil { com.priviro.bc_base.util.AppConfig.instance.getUser().nickname == "张三" }
        tabView(main, 3).performClick()
        AppRun.waitUntil { AppRun.texts(main).contains("张三") }
        // the profile opens from the Me tab with what the main screen loaded
        main.view<android.view.View>(com.priviro.mine.R.id.ll_user_info).performClick()
        // The click only records the started intent; the profile screen is built here from that
        // intent.
        val profile = AppRun.launch(com.priviro.mine.userinfo.UserInfoActivity::class.java, AppRun.nextStarted())
        // containsAll ignores order and any other texts on the screen.
        assertTrue(AppRun.texts(profile).containsAll(listOf("张三", "喜欢踢球", "广东省 深圳市")))
        // its title comes from the manifest's label
        assertEquals("个人信息", profile.view<TextView>(com.valrinor.framework.R.id.title).text.toString())
    }

    @Test
    fun aRecreatedMainShowsEachTabOnce() {
        AppRun.signIn("13800000001", "123456")
        launchMain()
        // recreate rebuilds the activity from saved state through the same controller, so
        // screens.last() still reaches it, both here and in tearDown.
        screens.last().recreate()
        // Exactly one fragment, tagged "0", may exist after recreation. A restored fragment plus a
        // newly added one for the same tab would give ["0", "0"], and no other tab's fragment may
        // be present.
        assertEquals(listOf("0"), screens.last().get().supportFragmentManager.fragments.map { it.tag })
    }

    @Test
    fun permissionsAreAskedAndNotificationsOffOffersTheirSettings() {
        AppRun.signIn("13800000001", "123456")
        // Notifications are turned off before launch because the dialog is expected as soon as the
        // screen is set up.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
            .setNotificationsEnabled(false)
        val main = launchMain()
        // This only checks that CAMERA is among the permissions in the last request.
        assertTrue(org.robolectric.Shadows.shadowOf(main).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.CAMERA))
        // The latest dialog is taken, so the notifications dialog must be the last one shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppRun.texts(dialog.window!!.decorView).contains("检测到您未开启通知推送"))
        clickText(dialog.window!!.decorView, "开启")
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppRun.nextStarted().action)
    }

    @Test
    fun unreadMessagesShowOnTheChatTab() {
        AppRun.signIn("13800000002", "123456")
        // Signed in as the second account, the test sends a private text to "20001"; signing the
        // first account in afterwards leaves that message unread for it.
        RongIM.getInstance().sendMessage(Message.obtain("20001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")), null, null, null)
        AppRun.signIn("13800000001", "123456")
        val main = launchMain()
        // The badge inside tab 0 must read exactly "1". The !! fails at once if the tab has no
        // such view, while a wrong count times out after 15 s.
        AppRun.waitUntil { tabView(main, 0).findViewById<TextView>(R.id.tv_msg_count)!!.text == "1" }
    }

    @Test
    fun anotherAccountsCommentAndReplyLightTheCircleTabAndMessageCentre() {
        // Clears the three message flags first, so a dot left lit by an earlier test can't satisfy
        // the wait below.
        com.priviro.bc_base.util.MessageHelper.instance.apply { newComment = false; childNewComment = false; followTopic = false }
        AppRun.signIn("13800000001", "123456")
        // p turns pairs into the encrypted parameter form that every api call below takes.
        fun p(vararg pairs: Pair<String, Any?>) = com.priviro.bc_base.http.Encryption.encryption(mapOf(*pairs))
        val api = com.priviro.bc_base.http.RetrofitHelper.api
        // The first account posts a topic, and the second account later comments on this cid.
        val cid = api.releaseTopic(p("title" to "周日打球", "content" to "", "imgs" to "")).blockingFirst().data.get("cid").asString
        // The seed topic posted by uid 20002 must have exactly one comment, or single() throws;
        // that comment's cid and id become the target of the reply.
        val seedComment = api.getDynamics(p("type" to "1")).blockingFirst().data.first { it.uid == "20002" }.cid
            .let { api.getCommentList(p("cid" to it)).blockingFirst().data.commentsList!!.single() }
        // 李四 comments on 张三's topic and replies to 张三's comment; then 张三 starts the app
        AppRun.signIn("13800000002", "123456")
        api.comment(p("cuid" to "20001", "cid" to cid, "pid" to "0", "content" to "我去", "type" to 1)).blockingFirst()
        // Type 1 with pid "0" comments on the topic itself; type 2 with the seed comment's id as
        // pid replies to that comment.
        api.comment(p("cuid" to "20001", "cid" to seedComment.cid, "pid" to seedComment.id, "content" to "好", "type" to 2)).blockingFirst()
        // Only the stored last-login id switches back to the first account; no second signIn runs
        // before the screen launches.
        com.valrinor.framework.utils.NotificationSettings.put("last_login_user_id", "20001")
        val main = launchMain()
        val dot = tabView(main, 2).findViewById<android.view.View>(R.id.tv_new_msg)!!
        AppRun.waitUntil { dot.visibility == android.view.View.VISIBLE }
        tabView(main, 2).performClick()
        // The lambda looks the fragment up on each call because tab 2's fragment is only looked
        // for after the click.
        val circle = { main.supportFragmentManager.findFragmentByTag("2")?.view }
        // A missing fragment or view keeps the test waiting until the divider shows or the timeout
        // fails it.
        AppRun.waitUntil { circle()?.findViewById<android.view.View>(com.priviro.contacts.R.id.divider)?.visibility == android.view.View.VISIBLE }
    }

    @Test
    fun pushClickOpensMainOnTheCircleTab() {
        AppRun.signIn("13800000001", "123456")
        // Traced through the assertions below, a push whose extra type is "10" must open tab 2
        // with select 1 and new_msg true.
        val push = PushNotificationMessage("-1", "新评论", "{\"extra\":{\"type\":\"10\"}}", null,
            PushNotificationMessage.PushSourceType.FROM_OFFLINE_MESSAGE)
        assertTrue(NotificationReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), PushType.RONG, push))
        val intent = AppRun.nextStarted()
        // setClass points the recorded intent at MainActivity, keeping its other contents, before
        // the screen is launched from it.
        val main = launchMain(intent.setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        assertEquals(2, main.view<android.widget.TabHost>(android.R.id.tabhost).currentTab)
        // The !! fails if no fragment tagged "2" was added during launch.
        val circle = main.supportFragmentManager.findFragmentByTag("2")!!
        assertEquals(1, circle.arguments!!.getInt("select"))
        assertTrue(circle.arguments!!.getBoolean("new_msg"))
    }

    @Test
    fun scannedFriendCodeOpensTheChat() {
        AppRun.signIn("13800000001", "123456")
        launchMain()
        // the main screen's own profile load ends first (it shares the loading dialog)
        AppRun.waitUntil { com.priviro.bc_base.util.AppConfig.instance.getUser().nickname == "张三" }
        // The scan result arrives as an EventBus2 event under "scanner_qrcode"; type=1 with an id
        // is the friend case.
        EventBus2.getInstance().post2("scanner_qrcode", "http://share.example/ball/Public/Share/app.html?source=priviro&type=1&id=20002")
        var chat: Intent
        // Other started activities are skipped until one opens a conversation path; nextStarted
        // throws after its timeout, so the loop can't spin forever.
        do { chat = AppRun.nextStarted() } while (chat.data?.path?.startsWith("/conversation/") != true)
        assertEquals("20002", Uri.parse(chat.dataString).getQueryParameter("targetId"))
    }

    @Test
    fun scannedGroupCodeJoinsANonMemberAndOpensTheGroupChat() {
        AppRun.signIn("13800000002", "123456")
        // Leaving group 30001 first makes the second account a non-member, the case this test
        // covers.
        com.priviro.bc_base.http.RetrofitHelper.api.exitGroup(com.priviro.bc_base.http.Encryption.encryption(mapOf("groupId" to "30001"))).blockingFirst()
        launchMain()
        AppRun.waitUntil { com.priviro.bc_base.util.AppConfig.instance.getUser().nickname == "李四" }
        EventBus2.getInstance().post2("scanner_qrcode", "http://share.example/ball/Public/Share/app.html?source=priviro&type=2&id=30001&name=张三")
        var chat: Intent
        do { chat = AppRun.nextStarted() } while (chat.data?.path?.startsWith("/conversation/") != true)
        assertEquals("30001", Uri.parse(chat.dataString).getQueryParameter("targetId"))
    }

    @Test
    fun scannedCodeWithoutAnIdIsNotRecognised() {
        AppRun.signIn("13800000001", "123456")
        launchMain()
        AppRun.waitUntil { com.priviro.bc_base.util.AppConfig.instance.getUser().nickname == "张三" }
        // Both code types without an id must give the same toast. ShadowToast.reset clears the
        // previous round's toast, which would otherwise satisfy the second wait at once.
        for (type in listOf("1", "2")) {
            ShadowToast.reset()
            EventBus2.getInstance().post2("scanner_qrcode", "http://share.example/ball/Public/Share/app.html?source=priviro&type=$type")
            AppRun.waitUntil { ShadowToast.getTextOfLatestToast() == "无法识别" }
        }
    }

    @Test
    fun newerForcedVersionAsksToUpdate() {
        AppRun.signIn("13800000001", "123456")
        val main = launchMain()
        // checkUpdate is given a forced Version directly, so no version request takes part.
        VersionUpdateUtils(main, false, main).checkUpdate(Version.Builder().setForceUpdate(true)
            .setVersionName("1.8").setUrl(AppRun.api.baseUrl() + "files/app.apk").setContent("修复问题").build())
        val texts = AppRun.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // The dialog texts become the failure message; each value only needs to appear inside some
        // text.
        assertTrue(texts.toString(), texts.any { it.contains("1.8") } && texts.any { it.contains("修复问题") })

        // the stand-in serves no apk, so the download fails
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "立即更新")
        // After the tap, the latest dialog must be a showing ProgressDialog; holding it lets the
        // wait watch that same dialog close.
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is android.app.ProgressDialog && progress.isShowing)
        AppRun.waitUntil { !progress.isShowing }
        // The failure is reported by toast once the progress dialog has gone.
        assertEquals("下载失败，请检查网络后重试", ShadowToast.getTextOfLatestToast())
    }
}
