package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 邀请好友入群: userNames are the invited, userName the inviter
 */
class AddGroupMemberTask(var groupId: String, var groupName: String, var userNames: String, var userName: String, var uids: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mutableMapOf<String, Any?>("gid" to groupId, "groupName" to groupName, "nicknames" to userNames, "nickname" to userName, "uids" to uids)
        return RetrofitHelper.api.addGroupMember(Encryption.encryption(map))
    }
}
