/*
 * Submits a report on a user, with a reason, and passes the result to the view. The class is
 * generic in its view type, so UserManagerPresenter can inherit report while using
 * UserManagerContract.View. report runs ReportTask through taskHelper, shows loading on start and
 * dismisses it before calling reportSuccess or reportFailure.
 */
package com.priviro.contacts.presenter

import com.priviro.contacts.contract.ReportContract
import com.priviro.contacts.task.ReportTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

/**
 * 举报
 */
open class ReportPresenter<VIEW : ReportContract.View>(view: VIEW) : BasePresenter<VIEW>(view), ReportContract.Presenter {
    override fun report(cuid: String?, reason: String?) {
        // cuid and reason may be null and reach ReportTask as given.
        taskHelper.execute(ReportTask(cuid, reason), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.reportFailure(exception)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                loadingView.reportSuccess()
            }
        })
    }
}
