/*
 * Registers an account with phone, password and optional profile fields, then signs the new user
 * in to the chat service with the returned uid and token. Picture uploading comes from the parent
 * presenter, and web-page loading is handed to a separate WebPresenter built on the same view. The
 * view gets registerSuccess only when chat sign-in succeeds, and a failure at either step goes to
 * registerFailure.
 */
package com.priviro.account.presenter

import android.arch.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.account.contract.RegisterContract
import com.priviro.account.task.RegisterTask
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.presenter.UpLoadPicturePresenter
import com.priviro.bc_base.presenter.WebPresenter
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback
import com.valrinor.framework.utils.EventListener

class RegisterPresenter(view: RegisterContract.View) : UpLoadPicturePresenter<RegisterContract.View>(view), RegisterContract.Presenter {

    /**
     * Built on the same view as this presenter, and used only through loadWebPage and the
     * lifecycle it joins in onCreate.
     */
    private var webPresenter = WebPresenter(view)

    override fun onCreate(owner: LifecycleOwner?) {
        super.onCreate(owner)
        // Attaching the helper lets it receive the owner's lifecycle events along with this
        // presenter; when the owner is null, it is never attached.
        owner?.lifecycle?.addObserver(webPresenter)
    }

    override fun loadWebPage(type: Int) {
        webPresenter.loadWebPage(type)
    }

    override fun register(phone: String, pwd: String, photo: String?, nickname: String?, introduction: String?,
                          province: String?, city: String?) {
        taskHelper.execute(RegisterTask(phone, pwd, photo, nickname, introduction, province, city),
                object : SimpleTaskCallback<JsonObject>() {
                    override fun onStart(requestCode: Any?) {
                        loadingView.showLoading(requestCode)
                    }

                    override fun onSuccess3(requestCode: Any?, resultValue: JsonObject?) {
                        // A missing uid or token field is passed on as null.
                        loginIM(resultValue?.get("uid")?.asString, resultValue?.get("token")?.asString)
                    }

                    override fun onError3(requestCode: Any?, error: Exception?) {
                        super.onError3(requestCode, error)
                        loadingView.registerFailure(error)
                        loadingView.dismissLoading(requestCode)
                    }
                })
    }

    private fun loginIM(uid: String?, token: String?) {
        ARouter.getInstance().navigation(ImRongService::class.java).login(uid, token, object : EventListener<Boolean> {
            override fun onEvent(event: String, aBoolean: Boolean) {
                // Events other than user_login are ignored, so the view hears nothing for them.
                if (event == "user_login") {
                    if (aBoolean) {
                        loadingView.registerSuccess(uid)
                    } else {
                        loadingView.registerFailure(Exception("无法连接聊天服务器"))
                    }

                }
            }
        })
    }
}
