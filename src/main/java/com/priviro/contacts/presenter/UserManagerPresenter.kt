/*
 * Adds blacklist and friend-deletion requests to the report flow inherited from ReportPresenter.
 * blackSetting and deleteFriend each run one task through taskHelper with a callback. The callback
 * shows loading on start, dismisses it on either outcome and calls the matching success or failure
 * method on the view; neither method reads the response data.
 */
package com.priviro.contacts.presenter

import com.priviro.contacts.contract.UserManagerContract
import com.priviro.contacts.task.BlackTask
import com.priviro.contacts.task.DeleteUserTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

class UserManagerPresenter(view: UserManagerContract.View) : ReportPresenter<UserManagerContract.View>(view), UserManagerContract.Presenter {
    override fun blackSetting(cuid: String?, isBlack: Int) {
        // Only cuid goes to BlackTask; isBlack is not sent and is only handed back to the view on
        // success, so blackSetting(id, 1) ends in blackSettingSuccess(1).
        taskHelper.execute(BlackTask(cuid), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.blackSettingFailure(exception)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                loadingView.blackSettingSuccess(isBlack)
            }
        })
    }

    override fun deleteFriend(cuid: String?) {
        // cuid may be null and is passed to DeleteUserTask as given.
        taskHelper.execute(DeleteUserTask(cuid), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.deleteFriendFailure(exception)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                loadingView.deleteFriendSuccess()
            }
        })
    }
}
