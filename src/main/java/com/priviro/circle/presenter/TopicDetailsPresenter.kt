/*
 * Sends comment, like and delete-comment requests through the shared task helper, each with the
 * same callback shape: show loading on start, dismiss it on success or error, and on success call
 * the view's matching method. On error the base onError3 runs and loading is dismissed, with no
 * other view call.
 */
package com.priviro.circle.presenter

import com.priviro.circle.contract.TopicDetailsContract
import com.priviro.contacts.task.CommentTask
import com.priviro.contacts.task.DeleteCommentTask
import com.priviro.contacts.task.LikeTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

class TopicDetailsPresenter(view: TopicDetailsContract.View) : BasePresenter<TopicDetailsContract.View>(view), TopicDetailsContract.Presenter {

    /**
     * The five arguments go unchanged into CommentTask, and commentSuccess receives nothing from
     * the response.
     */
    override fun comment(cid: String, cuid: String, pid: String, content: String, type: Int) {
        taskHelper.execute(CommentTask(cid, cuid, pid, content, type), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onSuccess3(tag: Any?, result: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.commentSuccess()
            }

            override fun onError3(tag: Any?, e: Exception?) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
            }
        })
    }

    override fun like(cuid: String, type: Int) {
        taskHelper.execute(LikeTask(cuid, type), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onSuccess3(tag: Any?, result: JsonObject?) {
                loadingView.dismissLoading(tag)
                // The type given to like is captured by the callback and echoed back, so the view
                // can tell which kind of like finished.
                loadingView.likeSuccess(type)
            }

            override fun onError3(tag: Any?, e: Exception?) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
            }
        })
    }

    override fun delete(comment_id: String, position: Int) {
        taskHelper.execute(DeleteCommentTask(comment_id), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onSuccess3(tag: Any?, result: JsonObject?) {
                loadingView.dismissLoading(tag)
                // position comes from the delete call, not from the response, so the view acts on
                // whatever index the caller passed.
                loadingView.deleteSuccess(position)
            }

            override fun onError3(tag: Any?, e: Exception?) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
            }
        })
    }

}
