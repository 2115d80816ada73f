/*
 * Runs three group-admin requests: dissolving a group, setting its banned flag and setting its
 * notice-top flag. Each method passes one task to taskHelper with a callback of the same shape:
 * show loading on start, dismiss it on success or error, then call the matching success or failure
 * method on the view. None of the success branches reads the returned JsonObject. The view
 * therefore learns only that the call succeeded and, for the two flag setters, the value that was
 * sent.
 */
package com.priviro.contacts.presenter

import com.priviro.contacts.contract.GroupManagerContract
import com.priviro.contacts.task.DissolveGroupTask
import com.priviro.contacts.task.ForbiddenTask
import com.priviro.contacts.task.LordNoticeTopTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

/**
 * 群管理
 */
class GroupManagerPresenter(view: GroupManagerContract.View) : BasePresenter<GroupManagerContract.View>(view), GroupManagerContract.Presenter {

    /**
     * groupId and userName are nullable and go to DissolveGroupTask unchecked.
     */
    override fun dissolutionGroup(groupId: String?, userName: String?) {
        taskHelper.execute(DissolveGroupTask(groupId,userName), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                // Success needs nothing from data, so a null payload is still reported as a
                // dissolved group.
                loadingView.dissolutionGroupSuccess()
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.dissolutionGroupFailure(exception)
            }
        })
    }

    override fun forbidden(groupId: String, is_banned: Int) {
        taskHelper.execute(ForbiddenTask(groupId,is_banned), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                // is_banned echoes the argument, not a value from the response; for example,
                // forbidden(id, 1) reports forbiddenSuccess(1) whatever data holds.
                loadingView.forbiddenSuccess(is_banned)
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.forbiddenFailure(exception)
            }
        })
    }

    override fun lordNoticeTop(groupId: String, is_top: Int) {
        taskHelper.execute(LordNoticeTopTask(groupId,is_top), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                // As in forbidden, the view gets the requested is_top, not anything read from
                // data.
                loadingView.lordNoticeTopSuccess(is_top)
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.lordNoticeTopFailure(exception)
            }
        })
    }
}
