/*
 * Sends a request to create a group, optionally with a photo, and reports the result to the view.
 * createGroup passes CreateGroupTask to taskHelper with a callback. The callback shows the loading
 * view when the task starts and dismisses it on either outcome. It then hands the view either the
 * exception or the new group's id.
 */
package com.priviro.contacts.presenter

import com.priviro.bc_base.presenter.UpLoadPicturePresenter
import com.priviro.contacts.contract.CreateGroupContract
import com.priviro.contacts.task.CreateGroupTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

open class CreateGroupPresenter(view: CreateGroupContract.View) : UpLoadPicturePresenter<CreateGroupContract.View>(view), CreateGroupContract.Presenter {
    override fun createGroup(groupName: String, userName: String, uids: String, photo: String?) {
    // photo is nullable and reaches CreateGroupTask as given; the other three arguments are plain
    // strings.
    taskHelper.execute(CreateGroupTask(groupName, userName, uids, photo),
            object : SimpleTaskCallback<JsonObject>() {
                override fun onStart(requestCode: Any?) {
                    super.onStart(requestCode)
                    loadingView.showLoading(requestCode)
                }

                override fun onError3(requestCode: Any?, exception: Exception) {
                    super.onError3(requestCode, exception)
                    loadingView.dismissLoading(requestCode)
                    loadingView.createGroupFailure(exception)
                }

                override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                    loadingView.dismissLoading(requestCode)
                    // When data is null, only the loading view is dismissed, and the view gets
                    // neither createGroupSuccess nor createGroupFailure.
                    if (null != data) {
                        var groupId = data.get("groupId").asString
                        loadingView.createGroupSuccess(groupId)
                    }
                }


            })
    }
}
