/*
 * Logs a user in with phone and password, then signs in to the chat service found through ARouter,
 * using the returned uid and token. The view gets loginSuccess only after both steps succeed, and
 * a failure at either step goes to loginFailure.
 */
package com.priviro.account.presenter

import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.account.contract.LoginContract
import com.priviro.account.task.LoginRequest
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.presenter.WebPresenter
import com.valrinor.framework.api.SimpleTaskCallback
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventListener

class LoginPresenter(view: LoginContract.View) :
    WebPresenter<LoginContract.View>(view), LoginContract.Presenter {

    override fun login(phone: String?, password: String?) {
        taskHelper.execute(LoginRequest(phone, password), object : SimpleTaskCallback<com.google.gson.JsonObject>() {
            override fun onSuccess3(requestCode: Any?, resultValue: com.google.gson.JsonObject?) {
                // If a field is missing, its value is null, and that null is still passed on to
                // the chat login.
                var uid:String? = resultValue?.get("uid")?.asString
                loginIM(uid, resultValue?.get("token")?.asString)
            }

            override fun onStart(requestCode: Any?) {
                loadingView.showLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, error: Exception?) {
                super.onError3(requestCode, error)
                loadingView.loginFailure(error)
                loadingView.dismissLoading(requestCode)
            }
        })

    }

    private fun loginIM(uid: String?, token: String?) {
        // Only events named user_login are acted on, and any other event from the listener is
        // ignored.
        ARouter.getInstance().navigation(ImRongService::class.java).login(uid, token, object : EventListener<Boolean> {
            override fun onEvent(event: String, aBoolean: Boolean) {
                if (event == "user_login") {
                    if (aBoolean) {
                        loadingView.loginSuccess(uid)
                    } else {
                        // Chat sign-in failure is shown as a toast with a fixed message and is
                        // also passed to the view as an exception.
                        ToastUtils.show("无法连接聊天服务器")
                        loadingView.loginFailure(Exception("无法连接聊天服务器"))
                    }

                }
            }
        })
    }
}
