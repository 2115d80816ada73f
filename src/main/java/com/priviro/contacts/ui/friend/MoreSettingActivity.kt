/*
 * Settings screen for one friend, chosen by the userId extra, offering a blacklist checkbox, a
 * report action and a delete action. Each action goes to UserManagerPresenter, and the result
 * comes back through the View callbacks below. Extras are injected in initialize before the
 * checkbox is seeded from isBlock. The syncingBlack flag lets a failed blacklist change put the
 * checkbox back without sending another request. Successful blacklist and delete changes are
 * posted on EventBus2 with the userId.
 */
package com.priviro.contacts.ui.friend

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.contacts.R
import com.priviro.contacts.contract.UserManagerContract
import com.priviro.contacts.databinding.ActivityMoreSettingBinding
import com.priviro.contacts.presenter.UserManagerPresenter
import com.priviro.contacts.view.ReportDialogFragment
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

@Route(path = "/contacts/more_setting_activity")
class MoreSettingActivity : BaseActivity<UserManagerPresenter>(), UserManagerContract.View {

    private val binding by lazy {
        rootDataBinding as ActivityMoreSettingBinding
    }

    @JvmField
    @Autowired
    var is_report: Int? = 0

    /**
     * A value of 1 shows the box checked; 0 or null shows it unchecked.
     */
    @JvmField
    @Autowired(name = "is_block")
    var isBlock: Int? = 0

    @JvmField
    @Autowired(name = "userId")
    var userId: String? = ""

    /**
     * True only while blackSettingFailure resets the checkbox, so the listener ignores that
     * change.
     */
    private var syncingBlack = false


    override fun initPresenter(): UserManagerPresenter {
        return createPresenter()
    }

    protected fun createPresenter(): UserManagerPresenter {
        return UserManagerPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_more_setting
    }

    override fun initialize() {
        // Must run before the checkbox is seeded, or isBlock would still hold its default of 0.
        ARouter.getInstance().inject(this)
        binding.cbBlack.setChecked(isBlock != null && isBlock == 1)
        binding.cbBlack.setOnCheckedChangeListener { compoundButton, b ->
            if (syncingBlack) return@setOnCheckedChangeListener
            // Checked sends 1 and unchecked sends 0, the same codes isBlock uses.
            if (b) {
                presenter.blackSetting(userId, 1)
            } else {
                presenter.blackSetting(userId, 0)
            }
        }

        // The dialog hands the chosen report text to report, which forwards it with userId.
        binding.reportText.setOnClickListener {
            ReportDialogFragment().apply {
                this.setOnReportListener {
                    report(it)
                }
            }.show(fragmentManager)
        }

        binding.deleteFriendText.setOnClickListener {
            // deleteFriend is called only from the positive button; cancel just closes the dialog.
            DialogHelper.AlertBuilder(this)
                    .setTitle("删除好友")
                    .setMessage("您确定要删除该好友?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { dialog, which ->
                        (presenter).deleteFriend(userId)
                    }
                    .create().show()
        }

    }

    private fun report(s1: String) {
        (presenter).report(userId, s1)
    }

    override fun blackSettingSuccess(isBlack: Int) {
        ToastUtils.show("设置成功")
        // Keeps the server-confirmed value so a later failure can restore it.
        isBlock = isBlack
        binding.cbBlack.setChecked(isBlock != null && isBlock == 1)
        EventBus2.getInstance().post("black_setting", userId)
    }

    override fun reportSuccess() {
        ToastUtils.show("举报成功")
    }

    override fun deleteFriendSuccess() {
        ToastUtils.show("移除成功")
        //清空该对象的聊天室信息
        RongIM.getInstance()
            .clearMessages(
                Conversation.ConversationType.PRIVATE,
                userId,
                object : RongIMClient.ResultCallback<Boolean?>() {
                    override fun onSuccess(aBoolean: Boolean?) {
                        RongIM.getInstance()
                            .removeConversation(
                                Conversation.ConversationType.PRIVATE,
                                userId,
                                null
                            )
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                        RongIM.getInstance()
                            .removeConversation(
                                Conversation.ConversationType.PRIVATE,
                                userId,
                                null
                            )
                    }
                })
        // These events are posted, and the screen finishes, without waiting for the message
        // clearing above to complete.
        EventBus2.getInstance().post("delete_friend_list", userId)
        EventBus2.getInstance().post("update_friend_list", userId)
        finish()
    }


    override fun blackSettingFailure(exception: Exception) {
        // Example: with isBlock 0, the user checks the box and the request fails; the box is set
        // back to unchecked, and the flag makes the listener return early instead of sending
        // blackSetting(userId, 0).
        syncingBlack = true
        binding.cbBlack.setChecked(isBlock != null && isBlock == 1)
        syncingBlack = false
    }


    override fun reportFailure(exception: Exception) {
    }

    override fun deleteFriendFailure(exception: Exception) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. For request code 241 the "report_content" extra is sent
        // as a report, and the !! throws if data or that extra is missing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            241 -> {
                val stringExtra = data?.getStringExtra("report_content")
                report(stringExtra!!)
            }
        }
    }
}
