/*
 * Builds the request that hands a group to another member. groupId, uid and nickname go into one
 * map, Encryption.encryption turns it into the argument of RetrofitHelper.api.assignmentGroup, and
 * the task returns that call's Flowable.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 转让群: uid and nickname name the new owner
 */
class AssignmentGroupTask(var uid: String, var groupId: String, var nickname: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mutableMapOf<String, Any?>("groupId" to groupId, "uid" to uid, "nickname" to nickname)
        return RetrofitHelper.api.assignmentGroup(Encryption.encryption(map))
    }
}
