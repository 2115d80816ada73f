/*
 * Submits a group member remark: cuid, groupId and remark go into a map, which passes through
 * Encryption.encryption before RetrofitHelper.api.groupMemberRemark returns the Flowable that
 * loadDataAsyncTask hands back.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class GroupMemberRemarkTask(
    var cuid: String?,
    var groupId: String?,
    var remark: String?
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // The fields are nullable vars read only here, so changes made before this call are sent,
        // and a null value stays in the map as null.
        val map = mapOf(
            "cuid" to cuid,
            "groupId" to groupId,
            "remark" to remark
        )
        return RetrofitHelper.api.groupMemberRemark(Encryption.encryption(map))
    }
}
