/*
 * Bottom sheet of message-reminder options that reports the tapped option to the caller as a
 * number from 1 to 5. The callback must be set before initialize hands its click listener to the
 * layout binding.
 */
package com.priviro.contacts.view

import android.view.View
import com.priviro.contacts.R
import com.priviro.contacts.databinding.DialogMessageReminderBinding
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract

class MessageReminderDialog : AbsBottomDialogFragment<BaseContract.BasePresenter>() {

    private var onClickListener: View.OnClickListener? = null

    private val binding by lazy { rootDataBinding as DialogMessageReminderBinding }

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun getLayoutResId(): Int = R.layout.dialog_message_reminder

    override fun initialize() {
        // Reads the field once, so a callback set after this point is never bound.
        binding.setOnClickEvent(onClickListener)
    }

    fun setMessageReminderResultListener(listener: (position: Int) -> Unit) {
        onClickListener = View.OnClickListener {
            when (it?.id) {
                R.id.tv_open -> listener.invoke(1)
                R.id.tv_close_1h -> listener.invoke(2)
                R.id.tv_close_8h -> listener.invoke(3)
                R.id.tv_close_2d -> listener.invoke(4)
                R.id.tv_close -> listener.invoke(5)
                R.id.tv_cancel -> {
                }
            }
            // Runs after every tap, including cancel, which reports nothing.
            dismissAllowingStateLoss()
        }
    }
}
