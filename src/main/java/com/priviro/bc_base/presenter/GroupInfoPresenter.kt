/*
 * Fetches a group's details by running GroupInfoTask through taskHelper and reporting the outcome
 * on the view. On start it shows an optional loading indicator, then it dismisses the indicator
 * and makes a failure or success call. The class is open and generic over the view so presenters
 * such as ChatPresenter can reuse it.
 */
package com.priviro.bc_base.presenter

import com.priviro.bc_base.contract.GroupInfoContract
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.task.GroupInfoTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

open class GroupInfoPresenter<VIEW : GroupInfoContract.View>(view: VIEW) : BasePresenter<VIEW>(view), GroupInfoContract.Presenter {

    override fun groupinfoTask(groupId: String?, isShowDialog: Boolean?) {
        // groupId must be non-null, because a null value throws before any task starts.
        taskHelper.execute(GroupInfoTask(groupId!!),
                object : SimpleTaskCallback<Group>() {
                    override fun onStart(task: Any?) {
                        super.onStart(task)
                        if (isShowDialog!!)
                            loadingView.showLoading(task)
                    }

                    override fun onError3(task: Any?, exception: Exception) {
                        super.onError3(task, exception)
                        loadingView.dismissLoading(task)
                        loadingView.groupinfoFailure(exception)
                    }

                    override fun onSuccess3(task: Any, group: Group) {
                        loadingView.dismissLoading(task)
                        // The requested id is copied onto the result before the view receives it.
                        group.setGroupId(groupId)
                        loadingView.groupinfoSuccess(group)
                    }
                })

    }

}
