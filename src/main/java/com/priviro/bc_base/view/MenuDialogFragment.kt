/*
 * Shows a bottom dialog with three entries and routes each tap. Group chat and add friend open
 * their screens and dismiss the dialog at once. Scan first asks for the camera permission, and
 * only when that succeeds opens the scanner for a result and dismisses the dialog.
 */
package com.priviro.bc_base.view

import android.support.v4.app.FragmentManager
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.R
import com.priviro.bc_base.databinding.DialogMenuSelectBinding
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract

/**
 * 通讯录 "+" 菜单: start a group chat (choose friends), add a friend (AddFriendDialogFragment) or scan a
 * QR code (its result, request 51, goes to the hosting activity).
 */
class MenuDialogFragment : AbsBottomDialogFragment<BaseContract.BasePresenter>(), View.OnClickListener {

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun getLayoutResId(): Int = R.layout.dialog_menu_select

    override fun initialize() {
        val binding = rootDataBinding as DialogMenuSelectBinding
        binding.addGroupChatText.setOnClickListener(this)
        binding.addFriendText.setOnClickListener(this)
        binding.scannerText.setOnClickListener(this)
    }

    fun show(manager: FragmentManager?) {
        showTipDialog(manager)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add_group_chat -> {
                ARouter.getInstance().build("/contacts/choose_friend_activity").withString("action", "create_group").navigation()
                dismissAllowingStateLoss()
            }
            R.id.tv_add_friend -> {
                AddFriendDialogFragment().showTipDialog(activity.supportFragmentManager)
                dismissAllowingStateLoss()
            }
            // Unlike the other two entries, this branch leaves the dialog open; it is dismissed
            // later, in requestPermissionSuccess.
            R.id.tv_scanner -> judgePermission(2, *PermissionConfig.CAMERA)
        }
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        // The activity, not this fragment, is passed with the request code, so the scan result can
        // reach it after this dialog is dismissed on the next line.
        ARouter.getInstance().build("/contacts/capture_activity").navigation(activity, 51)
        dismissAllowingStateLoss()
    }
}
