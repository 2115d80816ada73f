/*
 * Builds the parameter map for adding members to a group, passes it through Encryption.encryption
 * to the addGroupMember call, and returns that call's Flowable as the task's data.
 */
package com.priviro.bc_base.task

import com.google.gson.JsonObject
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Adds users to a group; inviteName is the member whose invitation (QR code) they followed.
 */
class AddGroupMemberTask(var groupId: String, var groupName: String, var userNames: String, var inviteName: String?, var uids: String) :
    RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mutableMapOf<String, Any?>("groupId" to groupId, "groupName" to groupName, "userNames" to userNames, "uids" to uids)
        // inviteName is sent only when it is neither null nor empty, so a request without an
        // inviter has no inviteName key at all; the other four keys are always sent.
        if (!inviteName.isNullOrEmpty()) map["inviteName"] = inviteName
        return RetrofitHelper.api.addGroupMember(Encryption.encryption(map))
    }
}
