/*
 * Sends a change to a group member's nickname and tells the view whether it worked.
 * modifyGroupNick starts GroupMemberRemarkTask through taskHelper. The callback shows loading on
 * start and dismisses it before calling modifyGroupNickSuccess or modifyGroupNickFailure.
 */
package com.priviro.contacts.presenter

import com.priviro.contacts.contract.ModifyGroupNickContract
import com.priviro.contacts.task.GroupMemberRemarkTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

/**
 * 修改群昵称
 */
open class ModifyGroupNickPresenter(view: ModifyGroupNickContract.View) : BasePresenter<ModifyGroupNickContract.View>(view), ModifyGroupNickContract.Presenter {
    /**
     * Only uids is non-null. userName, the new nickname of member uids, goes to GroupMemberRemarkTask
     * as the remark; groupName is not sent.
     */
    override fun modifyGroupNick(groupId: String?, groupName: String? , userName: String?, uids: String) {
        // The task takes uids first, then groupId, then userName, which differs from this method's
        // parameter order, so keep the two aligned if either signature changes.
        taskHelper.execute(GroupMemberRemarkTask(uids, groupId, userName), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.modifyGroupNickFailure(exception)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                // The response body is not read, so any success counts, even one with null data.
                loadingView.modifyGroupNickSuccess()
            }
        })
    }
}
