/*
 * Submits user feedback as a background task and reports its progress and outcome to the view.
 * feedback reduces the picture paths to one image value and runs FeedbackTask through the
 * inherited taskHelper. Its callback shows a loading indicator on start, then dismisses it and
 * calls either feedbackFailure or feedbackSuccess.
 */
package com.priviro.mine.presenter

import com.priviro.bc_base.presenter.UpLoadPicturePresenter
import com.priviro.mine.callback.FeedbackContract
import com.priviro.mine.task.FeedbackTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback
import com.valrinor.framework.utils.CommonUtils

class FeedbackPresenter(view: FeedbackContract.View) :
    UpLoadPicturePresenter<FeedbackContract.View>(view), FeedbackContract.Presenter {
    override fun feedback(paths: MutableList<String>?, content: String, phone: String) {
        // Only the first path is sent, and a null or empty list sends an empty string; the !! is
        // only reached after isListEmpty has reported a non-empty list.
        val imageUrl = if (CommonUtils.isListEmpty(paths)) "" else paths!![0]
        taskHelper.execute(
            FeedbackTask(imageUrl, content, phone),
            object : SimpleTaskCallback<JsonObject>() {
                override fun onStart(taskId: Any?) {
                    super.onStart(taskId)
                    loadingView.showLoading(taskId)
                }

                override fun onError3(taskId: Any?, e: Exception?) {
                    super.onError3(taskId, e)
                    loadingView.dismissLoading(taskId)
                    loadingView.feedbackFailure()
                }

                override fun onSuccess3(taskId: Any?, result: JsonObject?) {
                    // The same taskId given to showLoading is used here, so the matching indicator
                    // is dismissed before the view is told.
                    loadingView.dismissLoading(taskId)
                    loadingView.feedbackSuccess()
                }
            })
    }
}
