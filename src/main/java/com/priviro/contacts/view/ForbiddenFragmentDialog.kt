/*
 * Bottom sheet that offers mute durations: each option button maps to a minute count passed to the
 * caller's callback, and every click, cancel included, dismisses the dialog.
 * setForbiddenResultListener must be called before initialize binds the click handler, because the
 * binding receives whatever listener is held at that moment.
 */
package com.priviro.contacts.view

import android.view.View
import com.priviro.contacts.R
import com.priviro.contacts.databinding.DialogForbiddenBinding
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract

class ForbiddenFragmentDialog : AbsBottomDialogFragment<BaseContract.BasePresenter>() {


    private val binding: DialogForbiddenBinding by lazy {
        rootDataBinding as DialogForbiddenBinding
    }

    override fun getLayoutResId(): Int = R.layout.dialog_forbidden

    private var onClickListener: View.OnClickListener? = null

    override fun initialize() {

        binding.setOnClickEvent(onClickListener)
    }

    // the listener receives the mute duration in minutes, 0 lifts it
    fun setForbiddenResultListener(listener: (min: Int) -> Unit) {
        onClickListener = View.OnClickListener {
            when (it?.id) {
                R.id.tv_open -> listener(0)
                R.id.tv_close_10m -> listener(10)
                R.id.tv_close_30m -> listener(30)
                R.id.tv_close_1h -> listener(60)
                R.id.tv_close_1d -> listener(1440)
                // 43200 minutes is 30 days, since one day is 1440 minutes and 30 × 1440 = 43200.
                R.id.tv_close_30d -> listener(43200)
                R.id.tv_cancel -> {
                }
            }
            // Unlike dismiss, this does not throw when the click arrives after the host's state
            // has been saved.
            dismissAllowingStateLoss()
        }
    }


    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
