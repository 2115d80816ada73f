/*
 * Loads a group's member list by running GroupMemberDataSource through taskHelper and forwarding
 * the outcome to the view. The callback shows loading in onStart only when isShowDialog is true.
 * It calls dismissLoading on both the error and the success path, so the view hides the indicator
 * before it receives queryGroupMemberFailure or queryGroupMemberSuccess.
 */
package com.priviro.bc_base.presenter

import com.priviro.bc_base.contract.GroupMemberContract
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.task.GroupMemberDataSource
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

class GroupMemberPresenter(view: GroupMemberContract.View) : BasePresenter<GroupMemberContract.View>(view), GroupMemberContract.Presenter {

    override fun queryGroupMember(groupId: String?, isShowDialog: Boolean?) {
        // groupId and isShowDialog are both dereferenced with !!, so either being null throws a
        // NullPointerException.
        taskHelper.execute(GroupMemberDataSource(groupId!!),
                object : SimpleTaskCallback<ListModel<MemberBean>>() {
                    override fun onStart(task: Any?) {
                        super.onStart(task)
                        if (isShowDialog!!)
                            loadingView.showLoading(task)
                    }

                    override fun onError3(task: Any?, exception: Exception) {
                        super.onError3(task, exception)
                        loadingView.dismissLoading(task)
                        loadingView.queryGroupMemberFailure(exception)
                    }

                    override fun onSuccess3(task: Any, memberModel: ListModel<MemberBean>) {
                        loadingView.dismissLoading(task)
                        loadingView.queryGroupMemberSuccess(memberModel)
                    }
                })
    }
}
