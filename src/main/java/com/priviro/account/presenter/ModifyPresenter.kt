/*
 * Submits a password change with the current and new password, then reports the result to the
 * view. Loading is shown when the request starts and is dismissed after either outcome.
 */
package com.priviro.account.presenter

import com.priviro.account.contract.ModifyPwdContract
import com.priviro.account.task.ModifyPwdRequest
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

class ModifyPresenter(view: ModifyPwdContract.View): BasePresenter<ModifyPwdContract.View>(view), ModifyPwdContract.Presenter {

    override fun modifyPwd(password: String?, newPassword: String?) {
        // Loading is dismissed after modifySuccess or modifyFailure, using the request code from
        // onStart so the two calls pair up.
        taskHelper.execute(ModifyPwdRequest(password,newPassword),object : SimpleTaskCallback<JsonObject>(){
            override fun onSuccess3(requestCode:Any?, resultValue: JsonObject?) {
                loadingView.modifySuccess()
                loadingView.dismissLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, error: Exception?) {
                // Base error handling runs before the view hears of the failure.
                super.onError3(requestCode, error)
                loadingView.modifyFailure(error)
                loadingView.dismissLoading(requestCode)
            }

            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }
        })
    }

}
