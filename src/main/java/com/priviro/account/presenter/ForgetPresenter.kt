/*
 * Sends a password-reset request for a phone number and password, and reports the outcome to the
 * view through one anonymous callback.
 */
package com.priviro.account.presenter

import com.priviro.account.contract.ForPwdContract
import com.priviro.account.task.ForgetPwdRequest
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

class ForgetPresenter(view: ForPwdContract.View): BasePresenter<ForPwdContract.View>(view), ForPwdContract.Presenter{

    override fun regetPwd(phone: String?, password: String?) {
        // Each branch dismisses loading with the request code that onStart received, so every
        // showLoading call has a matching dismissLoading call.
        taskHelper.execute(ForgetPwdRequest(phone,password),object : SimpleTaskCallback<JsonObject>(){
            override fun onSuccess3(requestCode: Any?, resultValue: JsonObject?) {
                loadingView.forPadSuccess()
                loadingView.dismissLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, error: Exception?) {
                // The base callback's own error handling runs before the view is told of the
                // failure.
                super.onError3(requestCode, error)
                loadingView.forPadFailure(error)
                loadingView.dismissLoading(requestCode)
            }

            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }
        })
    }

}
