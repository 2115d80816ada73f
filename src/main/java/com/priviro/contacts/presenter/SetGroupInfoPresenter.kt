/*
 * Runs the group screen's server requests and sends each result to the view. Each request goes
 * through taskHelper with a SimpleTaskCallback. onStart shows the loading indicator. onError3 or
 * onSuccess3 first dismisses the indicator, then calls the matching failure or success method on
 * loadingView. upload starts no request of its own; it passes the paths straight to the inherited
 * onSuccess.
 */
package com.priviro.contacts.presenter

import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.presenter.UpLoadPicturePresenter
import com.priviro.bc_base.task.GroupInfoTask
import com.priviro.contacts.contract.SetGroupInfoContract
import com.priviro.contacts.task.ExitGroupTask
import com.priviro.contacts.task.SetGroupInfoTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

/**
 * 群资料: loads the group, uploads a new head picture (inherited onSuccess), edits the group
 * fields and leaves the group.
 */
class SetGroupInfoPresenter(view: SetGroupInfoContract.View) : UpLoadPicturePresenter<SetGroupInfoContract.View>(view), SetGroupInfoContract.Presenter {

    /**
     * isShowDialog lets a refresh reload the group without showing the loading indicator, but
     * dismissLoading still runs on both outcomes. groupId must be non-null, because the !! throws
     * before any task is built.
     */
    fun getGroupInfo(groupId: String?, isShowDialog: Boolean) {
        taskHelper.execute(GroupInfoTask(groupId!!), object : SimpleTaskCallback<Group>() {
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                if (isShowDialog) loadingView.showLoading(tag)
            }

            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.groupinfoFailure(e)
            }

            override fun onSuccess3(tag: Any?, group: Group) {
                loadingView.dismissLoading(tag)
                // The requested id is written onto the returned group, so the view always gets a
                // Group that carries the id it asked for, whatever the response held.
                group.setGroupId(groupId)
                loadingView.groupinfoSuccess(group)
            }
        })
    }

    override fun upload(paths: List<String>) {
        // Nothing is sent from this method. The given paths go directly to the inherited
        // onSuccess, which handles them as the uploaded picture.
        onSuccess(paths)
    }

    override fun exitGroup(groupId: String, userNames: String?, userName: String?, uids: String) {
        taskHelper.execute(ExitGroupTask(groupId, userNames, userName, uids), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.exitGroupFailure(e)
            }

            // The response body is not read; the view learns only that the exit succeeded.
            override fun onSuccess3(tag: Any?, data: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.exitGroupSuccess()
            }
        })
    }

    override fun setGroupInfo(groupId: String, uids: String, userName: String, group_name: String?, photo: String?, introduction: String?, notice: String?, type: String?) {
        taskHelper.execute(SetGroupInfoTask(groupId, uids, userName, group_name, photo, introduction, notice, type), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.setGroupInfoFailure(e)
            }

            override fun onSuccess3(tag: Any?, data: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.setGroupInfoSuccess()
            }
        })
    }
}
