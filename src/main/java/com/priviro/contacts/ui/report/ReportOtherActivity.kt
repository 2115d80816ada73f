/*
 * Lets the user type a free-text report and hands it back to the calling screen. A text watcher
 * keeps a remaining-character counter in step with the input. Picking a menu item puts the trimmed
 * text in the "report_content" extra, sets RESULT_OK and closes the screen.
 */
package com.priviro.contacts.ui.report

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ActivityReportOtherBinding
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.SimpleTextWatcher

@Route(path = "/contacts/report_other_activity")
class ReportOtherActivity : BaseActivity<BaseContract.BasePresenter>() {
    /**
     * The lazy delegate caches the cast on first use, so rootDataBinding must already be set when
     * initialize first reads binding.
     */
    private val binding by lazy {
        rootDataBinding as ActivityReportOtherBinding
    }

    override fun getLayoutResId() = R.layout.activity_report_other

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun initialize() {
        binding.etReport.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // characters left out of 100
                binding.etCount.text = (100 - s.length).toString()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The single action is added with a title only and no item id.
        menu?.add("完成")!!.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Every selected menu item ends up here, and no item id is checked. Input "  late fee  " comes
     * back as "late fee".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val intent = Intent()
        val text = binding.etReport.text
        intent.putExtra("report_content", text.trim().toString())
        setResult(RESULT_OK, intent)
        finish()
        return true
    }
}
