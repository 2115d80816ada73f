/*
 * Fetches a web page's content for a numeric type through a task and passes the resulting string
 * to the view, with loading shown for the duration.
 */
package com.priviro.bc_base.presenter

import com.priviro.bc_base.contract.WebContract
import com.priviro.bc_base.task.LoadWebPageTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

open class WebPresenter<VIEW : WebContract.View>(view: VIEW) : BasePresenter<VIEW>(view), WebContract.Presenter {


    /**
     * 加载网页
     */
    override fun loadWebPage(type: Int) {
        taskHelper.execute(LoadWebPageTask(type), object : SimpleTaskCallback<String>() {
            override fun onStart(task: Any?) {
                super.onStart(task)
                loadingView.showLoading(task)
            }

            // Failure hides loading but sends no error to the view.
            override fun onError3(task: Any?, exception: Exception?) {
                super.onError3(task, exception)
                loadingView.dismissLoading(task)
            }

            override fun onSuccess3(task: Any?, data: String?) {
                loadingView.dismissLoading(task)
                // A null result throws at the !!, so the view only ever receives a non-null
                // string.
                loadingView.loadWebPageSuccess(data!!)
            }
        })
    }
}
