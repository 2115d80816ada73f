/*
 * Drives the settings screen: it shows the app version with a new-version badge, the cache size
 * and a quiet-hours switch, and sends taps through onClick to password change, cache clearing,
 * logout, the about page and version checks. Quiet hours are kept in three places that
 * setNotificationQuietHours keeps in step: the IM server, the local MessageNotificationManager and
 * the "disturb_time" entry in NotificationSettings. The last two are written only after the server
 * call succeeds. On start, initialize asks the server for the current window and rebuilds the
 * switch and label from it. Presenter results come back through getUpdateVersonSuccess,
 * getUpdateVersonFailure and loadWebPageSuccess.
 */
package com.priviro.mine.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.WebViewActivity
import com.priviro.bc_base.entity.ApkVersion
import com.priviro.mine.R
import com.priviro.mine.contract.SettingContract
import com.priviro.mine.databinding.ActivitySettingBinding
import com.priviro.mine.presenter.SettingPresenter
import com.priviro.mine.window.HourMinuteDialogFragment
import com.garbenor.download.service.DownloadService
import com.garbenor.download.storage.PrefsHelper
import com.garbenor.download.utils.VersionUpdateUtils
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.CacheUtils
import com.valrinor.framework.utils.EmptyUtils
import com.valrinor.framework.utils.NotificationSettings
import com.valrinor.framework.utils.RxUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.view.picker.base.util.DateUtils
import io.reactivex.Observable
import io.rong.imkit.notification.MessageNotificationManager
import io.rong.imlib.RongIMClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(path = "/mine/setting_activity")
class SettingActivity : BaseActivity<SettingPresenter>(), View.OnClickListener, SettingContract.View {


    //获取布局文件
    override fun getLayoutResId(): Int {
        return R.layout.activity_setting
    }

    //申明 binding 变量
    private val binding by lazy { rootDataBinding as ActivitySettingBinding }


    override fun initPresenter(): SettingPresenter? {
        return SettingPresenter(this)
    }

    override fun initialize() {

        //点击事件
        binding.onClickEvent = this

        // sf1 parses the start time the server returns, and sf2 formats the label, both in 24-hour
        // form.
        val sf1 = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
        val sf2 = SimpleDateFormat("HH:mm", Locale.CHINA)

        //版本信息
        binding.tvVersion.text = "V1.7"


        // Numeric comparison of each dot-separated part. The default "0" is below "1.7", so
        // the badge stays hidden until a newer version string has been stored.
        if (VersionUpdateUtils.isNewer(PrefsHelper.getString2("versionCode", "0"), "1.7")) {
            binding.newVersion.visibility = View.VISIBLE
        } else {
            binding.newVersion.visibility = View.GONE
        }

        //缓存大小
        try {
            // If measuring fails, the size label keeps its layout text and only the stack trace is
            // printed.
            binding.tvCache.text = CacheUtils.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        //消息免打扰
        binding.checkNotice.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val checked: Boolean = binding.checkNotice.isChecked
                binding.disturbTime.visibility =
                    if (checked) View.VISIBLE else View.GONE
                if (checked) {
                    //开
                    val disturbTime = NotificationSettings.getString("disturb_time", "")
                    // With nothing saved yet, the default is 23 to 31, which is 23:00 until 06:59
                    // the next morning, because hours above 24 spill into the next day.
                    if (EmptyUtils.isEmpty(disturbTime)) {
                        setNotificationQuietHours("23", "31")
                    } else {
                        // The value is stored as "start-end" by setNotificationQuietHours, so
                        // index 0 is the start hour and index 1 the end hour.
                        val splits = disturbTime.split("-")
                        setNotificationQuietHours(splits[0], splits[1])
                    }
                } else {
                    //关闭免打扰
                    RongIMClient.getInstance().removeNotificationQuietHours(ClearQuietHoursCallback())
                }
            }
        })

        //获取免打扰时间配置
        RongIMClient.getInstance().getNotificationQuietHours(object : RongIMClient.GetNotificationQuietHoursCallback() {
            // s is the start time as HH:mm:ss and i is the span in minutes, while an empty s means
            // quiet hours are off.
            override fun onSuccess(s: String?, i: Int) {
                if (EmptyUtils.isEmpty(s)) {
                    binding.checkNotice.isChecked = false
                } else {
                    binding.checkNotice.isChecked = true
                    val parse1: Date = sf1.parse(s)
                    val time1: Long = parse1.time
                    // The end shown is the start plus i+1 minutes: start 23:00:00 with i = 479
                    // gives 23:00 + 480 min, shown as 23:00-07:00, which matches the span written
                    // by setNotificationQuietHours.
                    binding.disturbTime.setText(sf2.format(time1) + "-" + sf2.format(time1 + 60 * (i + 1) * 1000))
                }
                binding.disturbTime.visibility =
                    if (binding.checkNotice.isChecked) View.VISIBLE else View.GONE
            }

            // On failure the switch and the label keep their layout defaults.
            override fun onError(errorCode: RongIMClient.ErrorCode?) {

            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            // The screen is opened with REQUESTCODE_MODIFY_PWD, and onActivityResult only forwards
            // to super.
            R.id.tv_modify_pwd -> {
                //修改密码
                ARouter.getInstance().build("/account/modify_password_activity").navigation(this, REQUESTCODE_MODIFY_PWD)
            }
            R.id.ll_clear_cache -> {
                //清除缓存
                DialogHelper.AlertBuilder(this).setTitle("清除缓存")
                    .setMessage("您确定要清除缓存吗？")
                    .setPositiveButton("确定") { dialog, _ ->
                        dialog.dismiss()
                        // The confirm dialog is dismissed first, and then clearCache shows its own
                        // loading dialog.
                        clearCache()
                    }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .create().show()
            }
            R.id.tv_above -> {
                //关于我们
                (presenter as SettingPresenter).openPage(2)
            }
            R.id.tv_login_out -> {
                //退出账号
                DialogHelper.AlertBuilder(this).setTitle("退出登录")
                    .setMessage("确定要退出登录?")
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("确定") { _, _ ->
                        val service = ARouter.getInstance().navigation(ImRongService::class.java)
                        // When navigation returns no service, nothing is done.
                        service?.logout(this)
                    }
                    .create().show()
            }
            R.id.disturb_time -> {
                HourMinuteDialogFragment().apply {
                    show(this@SettingActivity.fragmentManager)
                    // The listener is attached after show. It receives the picked start and end
                    // hour strings and applies them the same way as a saved setting.
                    setSelectDateListener { startHour, endHour ->
                        setNotificationQuietHours(startHour, endHour)
                    }
                }
            }
            R.id.version_layout -> {
                //检查新版本
                (presenter as SettingPresenter).checkVersion(true)
            }
        }
    }

    /**
     * The window starts at startHour:00 and its span ends at minute 59 of the hour before endHour.
     * With start 23 and end 31, the span is (31 - 23 - 1) * 60 + 59 = 479 minutes, so quiet hours
     * run from 23:00 to 06:59.
     */
    private fun setNotificationQuietHours(
        startHour: String,
        endHour: String
    ) {

        //免打扰时长（分钟），到结束小时的前一分钟为止
        RongIMClient.getInstance().setNotificationQuietHours(
            startHour + ":00:00",
            (DateUtils.trimZero(endHour)
                    - DateUtils.trimZero(startHour) - 1) * 60 + 59,
            object : RongIMClient.OperationCallback() {
                // Only after the server accepts the window is it saved locally, shown, and passed
                // to MessageNotificationManager with the same start and span.
                override fun onSuccess() {
                    //存储本地
                    NotificationSettings.putString("disturb_time", "$startHour-$endHour")
                    // The end hour goes through getStringHour, so an end of 31 shows as 07.
                    binding.disturbTime.text = startHour + ":00-" + getStringHour(endHour) + ":00"
                    MessageNotificationManager.getInstance()
                        .setNotificationQuietHours(
                            startHour + ":00:00",
                            (DateUtils.trimZero(endHour)
                                    - DateUtils.trimZero(startHour) - 1) * 60 + 59
                        )
                }

                override fun onError(code: RongIMClient.ErrorCode?) {
                    ToastUtils.show(code?.message)
                }
            })
    }

    //获取小时，超过24处理
    private fun getStringHour(strHour: String): String {
        // Hours of 24 or more are wrapped by one day and padded to two digits: 31 gives "07", 12
        // gives "12" and 5 gives "05".
        val hour = DateUtils.trimZero(strHour)
        val stringBuilder = StringBuilder()
        if (hour >= 24) {
            val i = hour - 24
            if (i >= 10) {
                stringBuilder.append(i)
            } else {
                stringBuilder.append(0).append(i)
            }
        } else {
            if (hour >= 10) {
                stringBuilder.append(hour)
            } else {
                stringBuilder.append(0).append(hour)
            }
        }
        return stringBuilder.toString()
    }

    override fun getUpdateVersonSuccess(verson: ApkVersion) {
        // The fetched version is stored first so the badge check in initialize sees it next time,
        // and the update is offered only when that version is newer than 1.7.
        PrefsHelper.putString("versionCode", verson.version)
        if (VersionUpdateUtils.isNewer(verson.version, "1.7")) {
            DialogHelper.AlertBuilder(this).setTitle(getString(R.string._has_new_version, verson.version))
                .setMessage(getString(R.string.version_content_tip1_, verson.content ?: ""))
                .setNegativeButton(R.string.talk_later, null)
                .setPositiveButton(R.string.immediately_update) { _, _ ->
                    downLoadApk(verson.url)
                    ToastUtils.show(R.string.add_download_queue)
                }
                .create().show()
        } else {
            ToastUtils.show(R.string.not_new_version)
        }
    }

    /**
     * The download itself runs in DownloadService, and this method only starts it with the url and
     * type extras.
     */
    private fun downLoadApk(url: String?) {
        //启动下载
        val intent = Intent(this, DownloadService::class.java)
        intent.putExtra("url", url)
        intent.putExtra("type", 3)
        startService(intent)
    }

    override fun getUpdateVersonFailure(e: Exception) {
        ToastUtils.show(e.message)
    }

    override fun loadWebPageSuccess(content: String) {
        WebViewActivity.start(this, content, "关于我们", 1)
    }

    //清除缓存
    private fun clearCache() {
        loadingDialog.show()
        // Clearing the WebView cache and measuring the remaining size both happen inside the
        // callable, which is composed with RxUtils.ioMain() before the label is updated.
        Observable.fromCallable {
            CacheUtils.clearWebViewCache(this)
            return@fromCallable CacheUtils.getTotalCacheSize(this)
        }
            .compose(RxUtils.ioMain())
            .subscribe({
                binding.tvCache.text = it
                loadingDialog.dismiss()
            }, {
                // The dialog is dismissed on error too, so it does not stay up, and the old size
                // stays on screen.
                loadingDialog.dismiss()
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * This is the request code for the password screen, and no result for it is handled here.
         */
        const val REQUESTCODE_MODIFY_PWD = 351
    }

}
