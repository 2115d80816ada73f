/*
 * Requests a verification code for a phone number and code type, then reports the result to the
 * view. The class is open and generic over its view type, so presenters whose views extend
 * SendCodeContract.View can inherit this code-sending step.
 */
package com.priviro.account.presenter

import com.priviro.account.contract.SendCodeContract
import com.priviro.account.task.SendCodeRequest
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

open class SendCodePresenter<VIEW : SendCodeContract.View>(view: VIEW) : BasePresenter<VIEW>(view), SendCodeContract.Presenter{

    override fun senVerCode(mobilePhone: String?, type: Int) {
        taskHelper.execute(SendCodeRequest(mobilePhone,type),object : SimpleTaskCallback<JsonObject>(){
            override fun onStart(requestCode: Any?) {
                loadingView.showLoading(requestCode)
            }

            override fun onSuccess3(requestCode: Any?, resultValue: JsonObject?) {
                // On success the view receives a fixed message string, and then loading is
                // dismissed with the request code from onStart.
                loadingView.vercodeSendSuccess("发送成功")
                loadingView.dismissLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, error: Exception?) {
                super.onError3(requestCode, error)
                loadingView.vercodeSendFailure(error)
                loadingView.dismissLoading(requestCode)
            }
        })
    }

}
