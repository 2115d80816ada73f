/*
 * Fetches the latest app version through a task and passes the returned ApkVersion to the view. A
 * loading dialog may show while it runs.
 */
package com.priviro.bc_base.presenter

import com.priviro.bc_base.contract.UpdateVersonContract
import com.priviro.bc_base.entity.ApkVersion
import com.priviro.bc_base.task.GetUpdateVersonTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

class UpdateVersonPresenter<VIEW : UpdateVersonContract.View>(view: VIEW) : BasePresenter<VIEW>(view), UpdateVersonContract.Presenter {

    override fun getUpdateVerson(isShowDialog: Boolean?) {
        taskHelper.execute(GetUpdateVersonTask(), object : SimpleTaskCallback<ApkVersion>() {
            override fun onStart(task: Any) {
                // isShowDialog must be non-null here or the !! throws. False skips the dialog,
                // while dismissLoading still runs on both outcomes.
                if (isShowDialog!!) {
                    loadingView.showLoading(task)
                }
            }

            // On error the view gets no version callback, only the dialog dismissal.
            override fun onError3(task: Any, exception: Exception) {
                super.onError3(task, exception)
                loadingView.dismissLoading(task)
            }

            override fun onSuccess3(task: Any, verson: ApkVersion) {
                loadingView.dismissLoading(task)
                loadingView.getUpdateVersonSuccess(verson)
            }
        })
    }
}
