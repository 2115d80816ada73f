/*
 * Removes members from a group. The request keys differ from the constructor names: gid is sent as
 * groupId, cuid as uids and nicknames as userNames, while userName keeps its name. The map is
 * encrypted and posted through RetrofitHelper.api.kickGroupMember.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 踢出群成员: cuid and nicknames name the removed members (comma-separated), userName the operator
 */
class KickoutGroupMemberTask(var gid: String, var userName: String?, var nicknames: String?, var cuid: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mutableMapOf<String, Any?>("groupId" to gid, "uids" to cuid, "userNames" to nicknames, "userName" to userName)
        return RetrofitHelper.api.kickGroupMember(Encryption.encryption(map))
    }
}
