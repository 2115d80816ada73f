/*
 * Loads a user's profile by cuid through a task and hands the User, or the exception, to the view.
 * It is open and generic over the view type, so the main presenter reuses it as a child and the
 * set-user-info presenter extends it.
 */
package com.priviro.bc_base.presenter

import com.priviro.bc_base.contract.UserInfoContract
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.task.UserInfoTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

open class UserInfoPresenter<VIEW : UserInfoContract.View>(view: VIEW) : BasePresenter<VIEW>(view), UserInfoContract.Presenter {

    /**
     * 个人信息接口
     */
    override fun userInfoTask(cuid: String, isShowDialog: Boolean?) {
        taskHelper.execute(UserInfoTask(cuid), object : SimpleTaskCallback<User>() {
            override fun onStart(task: Any?) {
                super.onStart(task)
                // A null isShowDialog throws at the !!. False keeps the dialog hidden, though
                // dismissLoading is still called on success and error.
                if (isShowDialog!!)
                    loadingView.showLoading(task)
            }

            override fun onError3(task: Any?, exception: Exception) {
                super.onError3(task, exception)
                loadingView.dismissLoading(task)
                loadingView.userInfoFailure(exception)
            }

            override fun onSuccess3(task: Any?, data: User) {
                loadingView.dismissLoading(task)
                loadingView.userInfoSuccess(data)
            }
        })
    }


}
