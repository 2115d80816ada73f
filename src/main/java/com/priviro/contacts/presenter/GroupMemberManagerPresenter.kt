/*
 * Drives the group member management screen. Each action starts a task with its group and user
 * arguments through the inherited taskHelper and reports the result to the inherited loadingView.
 * The four single-member actions share run: loading is shown on start and dismissed on error or
 * success, and only a success reaches the action's own view callback. The forbidden-list query
 * uses its own callback and reports only the fetched list.
 */
package com.priviro.contacts.presenter

import com.priviro.bc_base.entity.group.Forbidden
import com.priviro.bc_base.presenter.UserInfoPresenter
import com.priviro.contacts.contract.GroupMemberManagerContract
import com.priviro.contacts.task.DelForbiddenMemberTask
import com.priviro.contacts.task.DeleteAdminTask
import com.priviro.contacts.task.ForbiddenMemberListTask
import com.priviro.contacts.task.ForbiddenMemberTask
import com.priviro.contacts.task.KickoutGroupMemberTask
import com.valrinor.framework.abs.task.RxDataAsyncTask
import com.valrinor.framework.api.SimpleTaskCallback

/**
 * 群成员管理: mute, unmute, revoke admin and kick one member; the member's profile comes from the
 * inherited userInfoTask.
 */
class GroupMemberManagerPresenter(view: GroupMemberManagerContract.View) : UserInfoPresenter<GroupMemberManagerContract.View>(view), GroupMemberManagerContract.Presenter {

    override fun delForbidden(groupId: String, userId: String) {
        // Only a successful task reaches delForbiddenSuccess; on error the view just has its
        // loading dismissed.
        run(DelForbiddenMemberTask(groupId, userId)) { loadingView.delForbiddenSuccess() }
    }

    override fun forbidden(groupId: String, userId: String, nickname: String, minute: String) {
        // The minute string is passed to the task unchanged; no parsing or range check happens
        // here.
        run(ForbiddenMemberTask(groupId, userId, nickname, minute)) { loadingView.forbiddenSuccess() }
    }

    override fun deleteAdmin(groupId: String, userId: String, nickname: String) {
        run(DeleteAdminTask(groupId, userId, nickname)) { loadingView.deleteAdminSuccess() }
    }

    override fun kickout(groupId: String, userName: String, nickname: String, userId: String) {
        // Arguments are forwarded in the same order received: groupId, userName, nickname, userId.
        run(KickoutGroupMemberTask(groupId, userName, nickname, userId)) { loadingView.kickoutSuccess() }
    }

    override fun forbiddenList(groupId: String) {
        // Bypasses run, so no loading is shown and errors fall to SimpleTaskCallback's defaults. A
        // null result reaches the view as null; otherwise the view gets a new mutable copy of the
        // list.
        taskHelper.execute(ForbiddenMemberListTask(groupId), object : SimpleTaskCallback<List<Forbidden>>() {
            override fun onSuccess3(tag: Any?, data: List<Forbidden>?) {
                loadingView.forbiddenListSuccess(data?.toMutableList())
            }
        })
    }

    /** Shows loading while [task] runs; on success dismisses it and calls [success]. */
    private fun <D> run(task: RxDataAsyncTask<D, *>, success: () -> Unit) {
        taskHelper.execute(task, object : SimpleTaskCallback<D>() {
            override fun onStart(tag: Any?) {
                // Calls the base onStart before showing loading, so any work the base class does
                // runs first.
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onError3(tag: Any?, e: Exception) {
                // The base error handling runs before loading is dismissed, and the success
                // callback is never called on this path.
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
            }

            override fun onSuccess3(tag: Any?, data: D?) {
                // Loading is dismissed before success runs, so the view is not still showing
                // loading when its success callback fires; the task's data is ignored.
                loadingView.dismissLoading(tag)
                success()
            }
        })
    }
}
