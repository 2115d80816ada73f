/*
 * Runs four group-management tasks through taskHelper, each with the same callback shape: adding
 * members, removing members, assigning a member to a group, and adding admins. Each callback shows
 * loading on start, dismisses it on success or error, then calls the view's matching success or
 * failure method. On failure the exception is handed to the view. None of the success handlers
 * reads the JsonObject returned by the task.
 */
package com.priviro.contacts.presenter

import com.priviro.contacts.contract.ChooseMemberContact
import com.priviro.contacts.task.AddGroupAdminTask
import com.priviro.bc_base.task.AddGroupMemberTask
import com.priviro.contacts.task.AssignmentGroupTask
import com.priviro.contacts.task.KickoutGroupMemberTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

open class ChooseMemberPresenter<VIEW : ChooseMemberContact.View>(view: VIEW)
    : BasePresenter<VIEW>(view),
    ChooseMemberContact.Presenter {
    override fun addGroupMember(groupId: String, groupName: String, userNames: String, userName: String, uids: String) {
        // All five arguments are forwarded to the task in the order this method receives them.
        val addGroupMemberTask = AddGroupMemberTask(groupId, groupName, userNames, userName, uids)
        taskHelper.execute(addGroupMemberTask, object : SimpleTaskCallback<JsonObject>() {

            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            // Unlike onStart and onError3, the success handlers in this class do not call the
            // superclass method before updating the view.
            override fun onSuccess3(tag: Any?, obj2: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.addGroupMemberSuccess()
            }

            // dismissLoading gets the same tag that onStart passed to showLoading, and it runs
            // before the failure method so the view is told about the exception last.
            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.addGroupMemberFailure(e)
            }
        })
    }

    override fun kickoutGroupMember(groupId: String, userName: String?, userNames: String?, uids: String) {
        // userName and userNames may be null and reach the task unchanged; only groupId and uids
        // are required here.
        val kickoutGroupMemberTask = KickoutGroupMemberTask(groupId, userName, userNames, uids)
        taskHelper.execute(kickoutGroupMemberTask, object : SimpleTaskCallback<JsonObject>() {

            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onSuccess3(tag: Any?, obj2: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.kickoutGroupMemberSuccess()
            }

            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.kickoutGroupMemberFailure(e)
            }
        })
    }

    override fun assignmentGroup(groupId: String, uid: String, nickname: String) {
        // AssignmentGroupTask takes uid before groupId, the reverse of this method's own parameter
        // order, so reordering either side would swap the two values.
        val assignmentGroupTask = AssignmentGroupTask(uid, groupId, nickname)
        taskHelper.execute(assignmentGroupTask, object : SimpleTaskCallback<JsonObject>() {

            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onSuccess3(tag: Any?, obj2: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.assignmentGroupSuccess()
            }

            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.assignmentGroupFailure(e)
            }
        })
    }

    /**
     * Unlike addGroupMember, no group name is passed; the task gets only the group id, the
     * nicknames, the acting nickname and uids.
     */
    override fun addGroupAdmin(groupId: String, nicknames: String, nickname: String, uids: String) {
        val addGroupAdminTask = AddGroupAdminTask(groupId, nicknames, nickname, uids)
        taskHelper.execute(addGroupAdminTask, object : SimpleTaskCallback<JsonObject>() {

            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onSuccess3(tag: Any?, obj2: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.addGroupAdminSuccess()
            }

            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.addGroupAdminFailure(e)
            }
        })
    }

}
