/*
 * Publishes a topic by running a ReleaseTopicTask with the title, content and image string.
 * Loading is shown on start and dismissed on either outcome, then the view hears of success or
 * failure. The imgs string is passed through unchanged.
 */
package com.priviro.circle.presenter

import com.priviro.bc_base.presenter.UpLoadPicturePresenter
import com.priviro.circle.contract.ReleaseTopicContract
import com.priviro.circle.task.ReleaseTopicTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

class ReleaseTopicPresenter(view: ReleaseTopicContract.View) : UpLoadPicturePresenter<ReleaseTopicContract.View>(view), ReleaseTopicContract.Presenter {

    override fun releaseTopic(title: String, content: String, imgs: String) {
        taskHelper.execute(ReleaseTopicTask(title, content, imgs), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            // The JSON result is ignored, so releaseTopicSuccess is told only that the request
            // finished.
            override fun onSuccess3(tag: Any?, result: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.releaseTopicSuccess()
            }

            override fun onError3(tag: Any?, e: Exception?) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.releaseTopicFailure(e!!)
            }
        })
    }
}
