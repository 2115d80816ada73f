/*
 * Shows a fixed list of reasons in a bottom sheet. A tap on most rows passes the reason text to
 * the listener. A tap on the last row starts a separate screen for a result. Either way the sheet
 * dismisses itself right after the tap.
 */
package com.priviro.contacts.view

import android.support.v4.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.contacts.R
import com.priviro.contacts.adapter.ReportReasonAdapter
import com.priviro.contacts.databinding.DialogReportBinding
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract

/**
 * 举报: a list of reasons. A picked reason goes to the listener; the last one, "其他", opens
 * ReportOtherActivity for free text, whose result (request 241) the host activity reports.
 */
class ReportDialogFragment : AbsBottomDialogFragment<BaseContract.BasePresenter>() {

    private var onReportListener: ((String) -> Unit)? = null

    /**
     * Order matters: the last entry is the one that opens the free-text screen, so a new reason
     * has to go before it.
     */
    private val reasons = listOf("色情低俗", "广告骚扰", "政治敏感", "欺诈骗钱", "违法犯罪", "其他")

    fun setOnReportListener(listener: (String) -> Unit) {
        onReportListener = listener
    }

    fun show(manager: FragmentManager?) {
        showTipDialog(manager)
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun getLayoutResId(): Int = R.layout.dialog_report

    override fun initialize() {
        val binding = rootDataBinding as DialogReportBinding
        binding.reportList.adapter = ReportReasonAdapter(activity, reasons)
        binding.reportList.setOnItemClickListener { _, _, position, _ ->
            if (position == reasons.size - 1) {
                // Started from the activity, not from this fragment, and the listener is not
                // called for this row.
                ARouter.getInstance().build("/contacts/report_other_activity").navigation(activity, REQUEST_CODE_REPORT_OTHER)
            } else {
                onReportListener?.invoke(reasons[position])
            }
            // Runs for every row, after either branch.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val REQUEST_CODE_REPORT_OTHER = 241
    }
}
