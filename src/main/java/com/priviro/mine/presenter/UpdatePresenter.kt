/*
 * Sends profile changes as a background UpdateTask and passes the outcome to the view. The
 * callback shows loading on start and dismisses it when the task ends. On failure it calls
 * updateFailure. On success it passes the submitted arguments back to updateSuccess.
 */
package com.priviro.mine.presenter

import com.priviro.bc_base.presenter.UpLoadPicturePresenter
import com.priviro.mine.callback.UpdateContract
import com.priviro.mine.task.UpdateTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

class UpdatePresenter(view: UpdateContract.View) : UpLoadPicturePresenter<UpdateContract.View>(view),
    UpdateContract.Presenter {
    /**
     * type is not sent to UpdateTask; it is only handed back to updateSuccess.
     */
    override fun updateUserInfo(
        nickname: String?,
        photo: String?,
        introduction: String?,
        province: String?,
        city: String?,
        type: Int
    ) {
        taskHelper.execute(
            UpdateTask(nickname, photo, introduction, province, city),
            object : SimpleTaskCallback<JsonObject>() {
                override fun onStart(taskId: Any?) {
                    super.onStart(taskId)
                    loadingView.showLoading(taskId)
                }

                override fun onError3(taskId: Any?, e: Exception?) {
                    // The base error handling runs first, then loading is dismissed before
                    // updateFailure.
                    super.onError3(taskId, e)
                    loadingView.dismissLoading(taskId)
                    loadingView.updateFailure()
                }

                override fun onSuccess3(taskId: Any?, result: JsonObject?) {
                    loadingView.dismissLoading(taskId)
                    // The view gets the request's own values, not fields from result, so it sees
                    // exactly what was submitted, nulls included.
                    loadingView.updateSuccess(
                        nickname,
                        photo,
                        introduction,
                        province,
                        city,
                        type
                    )
                }
            })
    }
}
