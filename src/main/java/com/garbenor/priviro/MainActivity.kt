/*
 * Hosts the app's main tabbed screen and routes incoming work to it: launch intents, push
 * notification payloads, scanned QR codes and results from started activities. Each tab is
 * registered under its index as a string, so selectTab and findChildFragment reach tabs and their
 * fragments through that same tag. Event bus observers registered in onInit update the chat unread
 * badge and the circle tab's new-message dot, and onDestroy unregisters them under the same keys.
 * User and group lookups go through MainPresenter, whose success callbacks open IM conversations
 * or the add-friend screen. Update checks run once permissions are granted, download completion
 * requests install, and a later activity result performs it.
 */
package com.garbenor.priviro

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.contract.MainContract
import com.priviro.bc_base.entity.ApkVersion
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.presenter.MainPresenter
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.MessageHelper
import com.priviro.bc_base.util.ViewUtils
import com.garbenor.priviro.databinding.ActivityMainBinding
import com.garbenor.priviro.tabs.MainTab
import com.garbenor.download.AppState
import com.garbenor.download.entity.Version
import com.garbenor.download.service.DownloadCompleteListener
import com.garbenor.download.storage.Logger
import com.garbenor.download.storage.MediaStoreHelper
import com.garbenor.download.utils.VersionUpdateUtils
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.ui.dialog.CustomDialog
import com.valrinor.framework.utils.NotificationUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

import org.jetbrains.anko.bundleOf
import org.json.JSONException
import org.json.JSONObject

/**
 * Main activity reached through the "/app/main_activity" route; it also supplies the update
 * dialogs to VersionUpdateUtils as its TipsDialogProvider.
 */
@Route(path = "/app/main_activity")
class MainActivity : BaseNoActionBarActivity<MainPresenter>(), MainContract.View, VersionUpdateUtils.TipsDialogProvider {
    /**
     * Cast once, on first access, from the base class's data binding to this layout's binding
     * type.
     */
    private val binding by lazy { rootDataBinding as ActivityMainBinding }
    private var layoutInflater: LayoutInflater? = null
    private var exitClickTime: Long = 0
    /**
     * One Bundle shared with the circle tab: onInit passes it as that fragment's initial
     * arguments, and later code changes "select" (1 from intents and pushes, -1 from follow_topic)
     * and sets "new_msg" to true before setting it on the fragment again.
     */
    private var mTabArguments = bundleOf("select" to 0, "new_msg" to false)

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun initPresenter(): MainPresenter {
        return createPresenter()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replace the stored intent first, because both handlers below read it through the intent
        // property rather than a parameter.
        this.intent = intent
        handleIntentAction()
        handlePushIntent()
    }

    /**
     * Reads the "action" extra: "dissolution_group" switches to the chat tab, "circle_like"
     * switches to the circle tab and marks its arguments as selection 1 with new messages. Any
     * other value, or none, changes nothing.
     */
    private fun handleIntentAction() {
        val action = intent.getStringExtra("action")
        if ("dissolution_group" == action) {
            selectTab(MainTab.CHAT.index)
        } else if ("circle_like" == action) {
            selectTab(MainTab.CIRCLE.index)
            val fragment = findChildFragment<AbsV4Fragment<*>>(MainTab.CIRCLE.index)
            mTabArguments.putInt("select", 1)
            mTabArguments.putBoolean("new_msg", true)
            fragment?.arguments = mTabArguments
        }
    }

    /**
     * Acts only on intents whose data has the "rong" scheme and the query parameter
     * isFromPush=true. The "options" extra is JSON whose "appData" string holds a second JSON
     * object, and that object's "extra" object carries a "type". Type "1" clears and then removes
     * a group conversation, "10" opens the circle tab, and "11" and "12" open topic details. A
     * missing field read with getString throws JSONException, which is caught and printed, so that
     * push is dropped.
     */
    private fun handlePushIntent() {
        // Posted on every call, before any of the checks below, so subscribers hear about each
        // main-screen start or new intent.
        EventBus2.getInstance().post2("notice_start_main", "1")
        if ("rong" == intent.data?.scheme) {
            if (intent.data?.getQueryParameter("isFromPush") != null) {
                if (intent.data?.getQueryParameter("isFromPush") == "true") {
                    val options = intent.getStringExtra("options")
                    try {
                        val jsonObject = JSONObject(options)
                        if (jsonObject.has("appData")) {
                            val appData = jsonObject.getString("appData")
                            val extra = JSONObject(appData)
                            val json = extra.getJSONObject("extra")
                            val type = json.optString("type")
                            when (type) {
                                "1" -> {//群组
                                    val groupid = json.optString("groupId")
                                    // Clearing runs asynchronously; the conversation is removed
                                    // only after RongIM reports success, through
                                    // ClearGroupCallback.
                                    RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, groupid, ClearGroupCallback(groupid))
                                    selectTab(MainTab.CHAT.index)
                                }
                                "10" -> {
                                    selectTab(MainTab.CIRCLE.index)
                                    val fragment = findChildFragment<AbsV4Fragment<*>>(MainTab.CIRCLE.index)
                                    mTabArguments.putInt("select", 1)
                                    mTabArguments.putBoolean("new_msg", true)
                                    fragment?.arguments = mTabArguments
                                    MessageHelper.instance.newComment = true
                                }
                                "11" -> {
                                    val intent = Intent()
                                    intent.action = "com.priviro.circle.activity.TopicDetailsActivity"
                                    intent.putExtra("cid", json.getString("cid"))
                                    intent.putExtra("commentId", json.getString("commentId"))
                                    // The "selection" extra gets the push type itself, "11" here
                                    // and "12" in the next branch.
                                    intent.putExtra("selection", json.getString("type"))
                                    startActivity(intent)
                                    MessageHelper.instance.childNewComment = true
                                }
                                "12" -> {
                                    val intent = Intent()
                                    intent.action = "com.priviro.circle.activity.TopicDetailsActivity"
                                    intent.putExtra("cid", json.getString("cid"))
                                    intent.putExtra("commentId", json.getString("commentId"))
                                    intent.putExtra("selection", json.getString("type"))
                                    startActivity(intent)
                                    MessageHelper.instance.followTopic = true
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Holds the group id so that, once message clearing succeeds, the group conversation itself is
     * removed from the conversation list.
     */
    internal class ClearGroupCallback(private val groupId: String) : RongIMClient.ResultCallback<Boolean>() {
        override fun onSuccess(aBoolean: Boolean?) {
            removeGroupConversation(aBoolean)
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
        }

        fun removeGroupConversation(aBoolean: Boolean?) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, groupId, null)
        }
    }

    protected fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun onInit() {
        setLightMode(resources.getColor(R.color.title_bg_color), false, false)
        layoutInflater = LayoutInflater.from(this)
        // The tab host must be set up with the fragment manager and content container before any
        // tab is added below.
        binding.tabhost.setup(this, supportFragmentManager, R.id.contentPanel)

        for (tab in MainTab.values()) {
            // The tag is the tab's index as text, for example "2" for index 2; setCurrentTabByTag
            // and findFragmentByTag both depend on this.
            val tabSpec = binding.tabhost.newTabSpec(tab.index.toString()).setIndicator(createTabView(tab))
            // Only the circle tab receives the shared argument Bundle; every other tab starts with
            // no arguments.
            if (tab === MainTab.CIRCLE) {
                binding.tabhost.addTab(tabSpec, tab.fragmentClass, mTabArguments)
            } else {
                binding.tabhost.addTab(tabSpec, tab.fragmentClass, null)
            }

            binding.tabhost.tabWidget.dividerDrawable = null
        }

        // Registers the bus observers and requests the current user's profile, whose result comes
        // back in userInfoSuccess.
        registerObservers()
        // The listener is cleared again in onDestroy only if it is still this activity's own.
        AppState.setDownloadCompleteListener(downloadCompleteListener)
        // Request code 1; the update check starts from requestPermissionSuccess rather than
        // directly here.
        judgePermission(1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE)

        //点击tab事件
        binding.tabhost.setOnTabChangedListener { tabId ->
            if (tabId == MainTab.CIRCLE.index.toString()) {
                // Opening the circle tab hides its new-message dot. onResume may show it again
                // while any MessageHelper flag is still set.
                val tabView = binding.tabhost.tabWidget.getChildTabViewAt(MainTab.CIRCLE.index)
                tabView?.let {
                    val tv_new_msg = tabView.findViewById<View>(R.id.tv_new_msg) as TextView
                    tv_new_msg?.let {
                        ViewUtils.hide(tv_new_msg)
                    }
                }
            }
        }
        // Runs after every tab has been added, because selectTab and findChildFragment need the
        // tags created above.
        handleIntentAction()
        //检测通知是否开启
        if (!NotificationUtils.isNotificationEnabled(this)) {
            // Shown on each init while notifications are off; the positive button opens the system
            // notification settings.
            CustomDialog.Builder(this)
                    .setMessage("检测到您未开启通知推送")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("开启", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            NotificationUtils.openNotificationSetting(this@MainActivity)
                        }
                    })
                    .create()
                    .show()
        }
        handlePushIntent()
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        // false is passed through to the presenter's version check; its result arrives in
        // getUpdateVersonSuccess.
        presenter.getUpdateVerson(false)
    }

    private fun registerObservers() {
        // Asks for the signed-in user's own profile; userInfoSuccess recognises it by its userId
        // matching the stored user.
        presenter.userInfoTask(AppConfig.instance.getUser().userId)
        EventBus2.getInstance().register("un_read_change", unReadChangeObserver)
        // One observer serves three topic events, so onDestroy must unregister it under all three
        // keys.
        EventBus2.getInstance().register("topic_child_comment", topicObserver)
        EventBus2.getInstance().register("topic_comment", topicObserver)
        EventBus2.getInstance().register("follow_topic", topicObserver)
        EventBus2.getInstance().register("scanner_qrcode", qrcodeObserver)
    }

    /**
     * Forced update dialog: not cancelable and with only an update button. A null version content
     * is shown as an empty string.
     */
    override fun getForceUpdateDialog(info: Version?, confirmClick: DialogInterface.OnClickListener?): Dialog {
        return CustomDialog.Builder(this)
                .setTitle(getString(R.string._has_new_version, info?.versionName))
                .setMessage(getString(R.string.version_content_tips_, if (info?.content == null) "" else info.content))
                .setPositiveButton(R.string.immediately_update, confirmClick)
                .setCancelable(false)
                .create()
    }

    private val downloadCompleteListener = object : DownloadCompleteListener {
        override fun onComplete(localPath: String?) {
            // Kept so that onActivityResult can install the same file once the install request
            // (code 9999) returns RESULT_OK.
            this@MainActivity.apkLocalPath = localPath!!
            MediaStoreHelper.requestInstall(this@MainActivity, localPath, 9999)
        }
    }

    private val unReadChangeObserver = object : Observer<Int> {
        override fun onEvent(s: String?, t: Int) {
            if (s == "un_read_change") {
                //更新未读消息
                runOnUiThread {
                    val tabView = binding.tabhost.tabWidget.getChildTabViewAt(MainTab.CHAT.index)
                    tabView?.let {
                        val tv_msg_count = tabView.findViewById<View>(R.id.tv_msg_count) as TextView
                        // Counts above 99 are capped: 150 shows "99+", 42 shows "42", and 0 or any
                        // negative count hides the badge.
                        if (t > 0) {
                            ViewUtils.show(tv_msg_count)
                            if (t > 99) {
                                tv_msg_count.text = "99+"
                            } else {
                                tv_msg_count.text = t.toString()
                            }
                        } else {
                            ViewUtils.hide(tv_msg_count)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any of the three topic events shows the circle tab's dot and sets a MessageHelper flag;
     * onResume reads those flags to decide the dot's visibility.
     */
    private val topicObserver = object : Observer<String> {
        override fun onEvent(s: String?, t: String?) {
            if (s == "follow_topic"
                    || s == "topic_comment"
                    || s == "topic_child_comment") {
                val tabView = binding.tabhost.tabWidget.getChildTabViewAt(MainTab.CIRCLE.index)
                tabView?.let {
                    val tv_new_msg = tabView.findViewById<View>(R.id.tv_new_msg) as TextView
                    ViewUtils.show(tv_new_msg)
                }
                if (s == "topic_child_comment") {
                    MessageHelper.instance.followTopic = true
                }
                if (s == "topic_comment") {
                    MessageHelper.instance.childNewComment = true
                }
                if (s == "follow_topic") {
                    MessageHelper.instance.newComment = true
                }
                if (s == "follow_topic") {
                    val fragment = findChildFragment<AbsV4Fragment<*>>(MainTab.CIRCLE.index)
                    // Selection -1 here, unlike the 1 set by intent and push handling.
                    mTabArguments.putInt("select", -1)
                    mTabArguments.putBoolean("new_msg", true)
                    fragment?.arguments = mTabArguments
                }
            }
        }
    }

    private val qrcodeObserver = object : Observer<String> {
        override fun onEvent(s: String?, t: String?) {
            // A scanned code arriving on the bus goes through the same handling as a scan activity
            // result with request code 51.
            handleScanResult(t)
        }
    }

    private fun createTabView(tab: MainTab): View? {
        // A null layoutInflater, as before onInit assigns it, yields a null tab view.
        val tabView = layoutInflater?.inflate(R.layout.home_tab_layout, null)
        val tv = tabView?.findViewById<TextView>(R.id.tabView)
        val iv = tabView?.findViewById<ImageView>(R.id.tab_icon)
        iv?.setImageResource(tab.iconRes)
        tv?.text = tab.title
        return tabView
    }

    private fun <T : AbsV4Fragment<*>> findChildFragment(type: Int): T? {
        // Looks up the fragment by the tab tag set in onInit. It returns null if that tab's
        // fragment has not been created yet, which is why callers use safe calls.
        return supportFragmentManager.findFragmentByTag(type.toString()) as T?
    }

    private fun selectTab(index: Int) {
        binding.tabhost.setCurrentTabByTag(index.toString())
    }

    /**
     * Back sends the user to the home screen as a new task instead of finishing, so this activity
     * is left in place.
     */
    override fun onBackPressed() {
        hideSoftInput()
        val home = Intent(Intent.ACTION_MAIN)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        home.addCategory(Intent.CATEGORY_HOME)
        startActivity(home)
    }

    /**
     * Optional update dialog with "later" and "update" buttons; unlike the forced dialog it keeps
     * the builder's default cancelability.
     */
    override fun getVersionUpdateDialog(info: Version?, confirmClick: DialogInterface.OnClickListener?, cancleClick: DialogInterface.OnClickListener?): Dialog {
        return CustomDialog.Builder(this)
                .setTitle(getString(R.string._has_new_version, info?.versionName))
                .setMessage(getString(R.string.version_content_tip1_, if (info?.content == null) "" else info.content))
                .setNegativeButton(R.string.talk_later, cancleClick)
                .setPositiveButton(R.string.immediately_update, confirmClick)
                .create()
    }

    override fun getUpdateVersonSuccess(verson: ApkVersion) {
        val updateHelper = VersionUpdateUtils(this, false, this)
        // A mandatory value of 2 marks the update as forced; any other value gives an optional
        // update. VersionUpdateUtils takes its dialogs from this activity.
        updateHelper.checkUpdate(Version.Builder()
                .setForceUpdate(verson.mandatory == 2)
                .setVersionName(verson.version)
                .setUrl(verson.url)
                .setContent(verson.content)
                .build())
    }

    override fun getUpdateVersonFailure(e: Exception) {

    }

    protected override fun onResume() {
        super.onResume()
        // Logs in to the IM service on every resume; a successful login then asks the service for
        // the unread count.
        registerLoginObserver()
        val tabView = binding.tabhost.tabWidget.getChildTabViewAt(MainTab.CIRCLE.index)
        // The circle tab's dot is shown if any of the three MessageHelper flags is set, and hidden
        // otherwise.
        if (MessageHelper.instance.childNewComment || MessageHelper.instance.followTopic || MessageHelper.instance.newComment) {
            tabView?.let {
                val tv_new_msg = tabView.findViewById<View>(R.id.tv_new_msg) as TextView
                ViewUtils.show(tv_new_msg)
            }
        } else {
            tabView?.let {
                val tv_new_msg = tabView.findViewById<View>(R.id.tv_new_msg) as TextView
                ViewUtils.hide(tv_new_msg)
            }
        }
    }

    private fun registerLoginObserver() {
        val userinfo = AppConfig.instance.getUser()
        ARouter.getInstance().navigation(ImRongService::class.java).login(userinfo.userId, userinfo.accessToken, object : Observer<Boolean> {
            override fun onEvent(event: String, t: Boolean?) {
                if (event == "user_login") {
                    if (t!!) {
                        connectImService()
                    } else {
                        ToastUtils.show("无法连接聊天服务器")
                    }
                }
            }
        })
    }

    private fun connectImService() {
        ARouter.getInstance().navigation(ImRongService::class.java).getUnreadCount()
    }

    /**
     * A profile with the stored user's id refreshes the local user's fields and connects to IM.
     * Any other profile, as from a scanned user code, opens the add-friend screen when is_myFriend
     * is 0, and opens a private chat when it is null or non-zero.
     */
    override fun userInfoSuccess(user: User?) {
        val userinfo = AppConfig.instance.getUser()
        if (user?.userId == userinfo.userId) {
            userinfo.city = user?.city
            userinfo.introduction = user?.introduction
            userinfo.is_block = user?.is_block
            userinfo.is_report = user?.is_report
            userinfo.phone = user?.phone
            userinfo.nickname = user?.nickname
            userinfo.province = user?.province
            userinfo.photo = user?.photo
            ARouter.getInstance().navigation(ImRongService::class.java).connect(userinfo.userId, userinfo.accessToken)
        } else {
            val is_myFriend = user?.is_myFriend
            if (is_myFriend != null && is_myFriend == 0) {
                ARouter.getInstance().build("/contacts/add_friend_activity").withParcelable("userInfo", user).navigation()
            } else {
                ARouter.getInstance().navigation(ImRongService::class.java).startConversation(this, Conversation.ConversationType.PRIVATE, user!!.userId, user.nickname!!, null)
            }
        }
    }

    override fun userInfoFailure(e: Exception) {

    }

    /**
     * Opens the group chat when isInGroup is "1"; otherwise it first adds the current user to the
     * group, and addGroupSuccess opens the chat after that.
     */
    override fun groupinfoSuccess(groupInfo: Group) {
        if ("1" == groupInfo.isInGroup) {
            ARouter.getInstance().navigation(ImRongService::class.java).startConversation(this, Conversation.ConversationType.GROUP, groupInfo.groupId!!, groupInfo.group_name!!, null)
        } else {
            val userinfo = AppConfig.instance.getUser()
            presenter.addGroupMember(groupInfo.groupId!!, groupInfo.group_name!!, userinfo.nickname!!, userinfo.userId)
        }
    }

    override fun groupinfoFailure(exception: Exception) {

    }

    override fun addGroupSuccess(groupId: String, groupName: String) {
        ARouter.getInstance().navigation(ImRongService::class.java).startConversation(this, Conversation.ConversationType.GROUP, groupId, groupName, null)
    }

    /**
     * Set by the download listener and read when install request 9999 returns.
     */
    private var apkLocalPath: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every branch below, including scan results, needs RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // 9999 lies outside every range below, so the if-chain that follows does nothing more for
        // it.
        if (requestCode == 9999) {
            MediaStoreHelper.installApk(this, apkLocalPath)
        }
        // Request codes are routed by range to the tab that owns them: 10–19 chat, 20–29 contacts,
        // 30–39 mine, 40–41 circle. For example, 25 goes to the contacts fragment, and nothing
        // happens if that fragment does not exist yet.
        if (10 <= requestCode && 19 >= requestCode) {
            val fragment = findChildFragment<AbsV4Fragment<*>>(MainTab.CHAT.index)
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (20 <= requestCode && 29 >= requestCode) {
            val fragment = findChildFragment<AbsV4Fragment<*>>(MainTab.CONTACT.index)
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (30 <= requestCode && 39 >= requestCode) {
            val fragment = findChildFragment<AbsV4Fragment<*>>(MainTab.MINE.index)
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (40 <= requestCode && 41 >= requestCode) {
            val fragment = findChildFragment<AbsV4Fragment<*>>(MainTab.CIRCLE.index)
            fragment?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 51) {
            // A scan result (code 51) with no data Intent is ignored.
            val result = data ?: return
            val scanResult = result.getStringExtra("result")
            handleScanResult(scanResult)
        }

    }

    /**
     * 处理二维码扫描结果
     */
    private fun handleScanResult(fromJson: String?) {
        // A null or empty scan shows an "unrecognised" toast and stops.
        if (fromJson == null || fromJson.length == 0) {
            ToastUtils.show("无法识别")
            return
        }
        val parse = Uri.parse(fromJson)
        if (parse == null) {
            ToastUtils.show("无法识别")
        } else {
            Logger.error("MainActivity", parse.toString())
            if ("priviro" == parse.getQueryParameter("source")) {
                val type = parse.getQueryParameter("type")
                if ("1" == type) {
                    //用户
                    val id = parse.getQueryParameter("id")
                    // A type 1 code without an id falls back to the same "unrecognised" toast.
                    if (id != null) presenter.userInfoTask(id) else ToastUtils.show("无法识别")
                } else if ("2" == type) {
                    //群聊
                    val groupid = parse.getQueryParameter("id")
                    val groupname = parse.getQueryParameter("name")
                    if (groupid != null) presenter.groupinfoTask(groupid, groupname) else ToastUtils.show("无法识别")
                } else {
                    ToastUtils.show("无法识别")
                }
            } else {
                //网页
                if (fromJson.startsWith("http") || fromJson.startsWith("https")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(fromJson)
                    startActivity(intent)
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A main screen started meanwhile may have set its own listener already.
        if (AppState.getCompleteListener() === downloadCompleteListener) AppState.setDownloadCompleteListener(null)
        // Each unregister mirrors a register in registerObservers, with the same key and the same
        // observer instance.
        EventBus2.getInstance().unregister("un_read_change", unReadChangeObserver)
        EventBus2.getInstance().unregister("topic_child_comment", topicObserver)
        EventBus2.getInstance().unregister("topic_comment", topicObserver)
        EventBus2.getInstance().unregister("follow_topic", topicObserver)
        EventBus2.getInstance().unregister("scanner_qrcode", qrcodeObserver)
    }
}
