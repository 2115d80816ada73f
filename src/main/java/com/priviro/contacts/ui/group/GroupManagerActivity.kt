/*
 * Group management screen. Buttons open routed screens to set admins, kick members or assign the
 * group, and a confirm dialog dissolves the group. Two checkboxes toggle the ordNoticeTop and
 * forbidden settings. Dissolution and the toggles go through the presenter, which reports back
 * through the View callbacks in this class. A failure flips the checkbox back under the
 * revertingCheck guard, and a success posts an EventBus2 refresh. Results returned by the launched
 * screens post a member refresh keyed by groupId.
 */
package com.priviro.contacts.ui.group

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.contacts.R
import com.priviro.contacts.contract.GroupManagerContract
import com.priviro.contacts.databinding.ActivityGroupManagerBinding
import com.priviro.contacts.presenter.GroupManagerPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlin.jvm.JvmField

@Route(path = "/contacts/group_manager_activity")
class GroupManagerActivity :
        BaseActivity<GroupManagerPresenter>(),
        GroupManagerContract.View {
    override fun initPresenter(): GroupManagerPresenter {
        return createPresenter()
    }

    protected fun createPresenter(): GroupManagerPresenter {
        return GroupManagerPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_group_manager
    }

    /**
     * Resolved on first use, so the cast happens when initialize touches the binding rather than
     * at construction.
     */
    private val binding: ActivityGroupManagerBinding by lazy { rootDataBinding as ActivityGroupManagerBinding }

    /**
     * Set from intent extras by ARouter inject in initialize. groupId must be supplied, because
     * the dissolve and toggle paths unwrap it with !!.
     */
    @JvmField @Autowired var groupId: String? = ""
    @JvmField @Autowired var userName: String? = ""
    @JvmField @Autowired var groupName: String? = ""
    /**
     * String flag compared with "1"; any other value, including null, leaves the checkbox off.
     */
    @JvmField @Autowired var ordNoticeTop: String? = "0" //1是 0不是
    @JvmField @Autowired var forbidden: String? = "0" //1是 0不是

    /**
     * True only while a failure callback flips a checkbox back, so the change listener skips
     * sending that reverted state to the presenter.
     */
    private var revertingCheck = false

    override fun initialize() {
        // Must run before the listeners and checkbox states below read the fields; otherwise they
        // would see the defaults.
        ARouter.getInstance().inject(this)
        binding.tvAdminLabel.setOnClickListener {
            // The request code makes the result come back to onActivityResult, where each code is
            // told apart.
            ARouter.getInstance()
                    .build("/contacts/set_group_admin_activity")
                    .withString("action", "set_group_admin")
                    .withString("groupId", groupId)
                    .withString("userName", userName)
                    .withString("groupName", groupName)
                    .navigation(this, REQUEST_CODE_SET_ADMIN)
        }
        binding.tvManager.setOnClickListener {
            ARouter.getInstance()
                    .build("/contacts/choose_friend_activity")
                    .withString("action", "kick_group_member")
                    .withString("groupId", groupId)
                    .withString("userName", userName)
                    .withString("groupName", groupName)
                    .navigation(this, REQUEST_CODE_KICK)
        }
        binding.tvAdmin.setOnClickListener {
            ARouter.getInstance()
                    .build("/contacts/choose_friend_activity")
                    .withString("action", "group_assignment")
                    .withString("groupId", groupId)
                    .withString("userName", userName)
                    .withString("groupName", groupName)
                    .navigation(this, REQUEST_CODE_ASSIGNMENT)
        }
        binding.tvManagerLabel.setOnClickListener {
            DialogHelper.AlertBuilder(this).let {
                it.setTitle("解散群")
                it.setMessage("群解散后无法恢复，确定要解散该群吗？")
                it.setNegativeButton("取消", null)
                // Dissolves only on the positive button; the outcome arrives in
                // dissolutionGroupSuccess or dissolutionGroupFailure.
                it.setPositiveButton("确定") { dialog, which -> presenter.dissolutionGroup(groupId!!, userName) }
                it.create().show()
            }
        }

        binding.cbMsgTop.let {
            // The initial state is set before the listener is attached, so restoring it does not
            // call the presenter.
            it.isChecked = "1" == (ordNoticeTop)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                if (revertingCheck) return@setOnCheckedChangeListener
                if (isChecked) {
                    // A checked box sends 1 and an unchecked box sends 0, matching the "1"/"0"
                    // flag form.
                    presenter.lordNoticeTop(groupId!!, 1)
                } else {
                    presenter.lordNoticeTop(groupId!!, 0)
                }
            }
        }
        binding.cbMsgForbidden.let {
            it.isChecked = "1" == (forbidden)
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                if (revertingCheck) return@setOnCheckedChangeListener
                if (isChecked) {
                    presenter.forbidden(groupId!!, 1)
                } else {
                    presenter.forbidden(groupId!!, 0)
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun dissolutionGroupSuccess() {
        ToastUtils.show("解散成功")
        // Clears the group's local messages and removes the conversation only if clearing
        // succeeds; the navigation below runs without waiting for either.
        RongIM.getInstance()
                .clearMessages(
                        Conversation.ConversationType.GROUP,
                        groupId,
                        object : RongIMClient.ResultCallback<Boolean>() {
                            override fun onSuccess(aBoolean: Boolean?) {
                                RongIM.getInstance()
                                        .removeConversation(Conversation.ConversationType.GROUP, groupId, null)
                            }

                            override fun onError(errorCode: RongIMClient.ErrorCode) {

                            }
                        })
        // CLEAR_TOP with SINGLE_TOP returns to an existing main activity instance, finishes the
        // activities above it and hands it the action extra.
        ARouter.getInstance()
                .build("/app/main_activity")
                .withString("action", "dissolution_group")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation()
    }

    override fun forbiddenSuccess(is_banned: Int?) {
        ToastUtils.show("设置成功")
        // Posts the group id under refresh_group_info so subscribers can reload the group.
        EventBus2.getInstance().post("refresh_group_info", groupId)
    }

    override fun forbiddenFailure(exception: Exception) {
        revertingCheck = true
        // Inverts the box back to its state before the failed change; revertingCheck makes the
        // listener return early during this set.
        binding.cbMsgForbidden.isChecked = !binding.cbMsgForbidden.isChecked
        revertingCheck = false
    }

    override fun lordNoticeTopSuccess(isTop: Int) {
        ToastUtils.show("设置成功")
        EventBus2.getInstance().post("refresh_group_info", groupId)
    }

    override fun lordNoticeTopFailure(exception: Exception) {
        revertingCheck = true
        binding.cbMsgTop.isChecked = !binding.cbMsgTop.isChecked
        revertingCheck = false
    }

    override fun dissolutionGroupFailure(exception: Exception) {
    }

    companion object {
        /**
         * The codes only need to differ from each other so onActivityResult can tell which
         * launched screen returned.
         */
        const val REQUEST_CODE_SET_ADMIN = 2341
        const val REQUEST_CODE_ASSIGNMENT = 2342
        const val REQUEST_CODE_KICK = 2343
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or other non-OK results trigger no refresh.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_SET_ADMIN -> {
                EventBus2.getInstance().post("refresh_group_member", groupId)
            }
            REQUEST_CODE_ASSIGNMENT -> {
                EventBus2.getInstance().post("refresh_group_member", groupId)
                // Unlike the other two results, a successful assignment also closes this screen.
                finish()
            }
            REQUEST_CODE_KICK -> {
                EventBus2.getInstance().post("refresh_group_member", groupId)
            }
        }
    }
}
