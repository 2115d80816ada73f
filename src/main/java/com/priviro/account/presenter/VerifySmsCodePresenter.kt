/*
 * Extends the send-code presenter with SMS code verification and web page loading. verifySmsCode
 * runs a VerifySmsCodeTask through the inherited taskHelper and reports start, success and failure
 * to loadingView. loadWebPage is handed to a WebPresenter built from the same view, which onCreate
 * registers as a lifecycle observer, so lifecycle events reach it only after onCreate has run with
 * a non-null owner.
 */
package com.priviro.account.presenter

import android.arch.lifecycle.LifecycleOwner
import com.priviro.account.contract.VerifySmsContract
import com.priviro.account.task.VerifySmsCodeTask
import com.priviro.bc_base.presenter.WebPresenter
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

open class VerifySmsCodePresenter<VIEW : VerifySmsContract.View>(view: VIEW) :
    SendCodePresenter<VIEW>(view),
    VerifySmsContract.Presenter {

    private var webPresenter: WebPresenter<VerifySmsContract.View>? = WebPresenter(view)
    override fun loadWebPage(type: Int) {
        webPresenter?.loadWebPage(type)
    }

    override fun onCreate(owner: LifecycleOwner?) {
        super.onCreate(owner)
        // webPresenter is private and only assigned at construction, so the !! holds; a null owner
        // skips registration without error.
        owner?.lifecycle?.addObserver(webPresenter!!)
    }

    override fun verifySmsCode(phone: String?, smsCode: String?, type: Int) {
        taskHelper.execute(
                VerifySmsCodeTask(phone, smsCode, type),
                object : SimpleTaskCallback<JsonObject>() {
                    override fun onStart(task: Any?) {
                        loadingView.showLoading(task)
                    }

                    // Success and failure both dismiss the loading shown in onStart for the
                    // same task, so neither outcome leaves it showing.
                    override fun onSuccess3(task: Any?, data: JsonObject?) {
                        loadingView.verifySuccess()
                        loadingView.dismissLoading(task)
                    }

                    override fun onError3(task: Any?, e: Exception?) {
                        // The base callback's error handling runs before the view hears of the
                        // failure.
                        super.onError3(task, e)
                        loadingView.verifyFailure(e)
                        loadingView.dismissLoading(task)
                    }
                })
    }


}
