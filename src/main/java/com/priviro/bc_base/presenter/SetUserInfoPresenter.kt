/*
 * Extends the user info presenter with one more call, which sends a notice setting of the given
 * type for a user. Loading shows while the task runs and is hidden on either outcome, before the
 * view hears of success or gets the failure's exception.
 */
package com.priviro.bc_base.presenter

import com.priviro.bc_base.contract.SetUserInfoContract
import com.priviro.bc_base.task.UserNoticeInfoTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

class SetUserInfoPresenter(view: SetUserInfoContract.View) : UserInfoPresenter<SetUserInfoContract.View>(view), SetUserInfoContract.Presenter {

    override fun setUserNotice(cuid: String, type: String) {
        taskHelper.execute(UserNoticeInfoTask(cuid, type), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(task: Any?) {
                super.onStart(task)
                loadingView.showLoading(task)
            }

            override fun onError3(task: Any?, exception: Exception) {
                super.onError3(task, exception)
                loadingView.dismissLoading(task)
                loadingView.userNoticeFailure(exception)
            }

            // The response body is not read; only completion matters.
            override fun onSuccess3(task: Any?, data: JsonObject?) {
                loadingView.dismissLoading(task)
                loadingView.userNoticeSuccess()
            }

        })
    }
}
