/*
 * Shows a bottom menu of group actions and sends the chosen action code to a caller-supplied
 * lambda. The role passed in the arguments decides whether one entry is hidden. A click on an
 * action dismisses the dialog before the callback runs, and the cancel view only dismisses it.
 */
package com.priviro.bc_base.view

import android.view.View
import com.priviro.bc_base.R
import com.priviro.bc_base.databinding.DialogGroupInfoBinding
import com.priviro.bc_base.util.ViewUtils
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract

class GroupMenuDialogFragment : AbsBottomDialogFragment<BaseContract.BasePresenter>(), View.OnClickListener {

    interface OnGroupMenuListener {
        fun groupMenuClick(position: Int)
    }

    /**
     * This defaults to 3, and a missing "role" key also gives 3. If there are no arguments at all,
     * it becomes null and the entry stays visible.
     */
    private var role: Int? = 3

    override fun initialize() {
        val binding = rootDataBinding as DialogGroupInfoBinding
        binding.onClickEvent = this
        role = arguments?.getInt("role", 3)
        // Role 1 does not get the third menu entry
        if (role == 1) {
            ViewUtils.hide(binding.thirdTextView)
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_group_info

    override fun initPresenter(): BaseContract.BasePresenter? = null

    private var groupMenuListener: OnGroupMenuListener? = null

    /**
     * If setOnGroupMenuListener was never called, the two action clicks do nothing and the dialog
     * stays open.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_clear_msg -> groupMenuListener?.groupMenuClick(1)
            R.id.tv_exit_group -> groupMenuListener?.groupMenuClick(2)
            R.id.tv_cancel -> dismissAllowingStateLoss()
        }
    }

    /**
     * This wraps the lambda so the dialog is dismissed before the code (1 or 2) is delivered.
     * Calling it again replaces the earlier listener.
     */
    fun setOnGroupMenuListener(listener: (Int) -> Unit) {
        groupMenuListener = object : OnGroupMenuListener {
            override fun groupMenuClick(position: Int) {
                dismissAllowingStateLoss()
                listener(position)
            }
        }
    }
}
