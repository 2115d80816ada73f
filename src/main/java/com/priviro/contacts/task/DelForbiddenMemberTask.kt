/*
 * Sends the group id and user id, encrypted together in one map, through the delForbiddenMember
 * call and returns that call's Flowable.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 删除禁言成员
 */
class DelForbiddenMemberTask(var gid:String, var cuid:String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Both ids are non-null, so the map always holds exactly these two keys.
        var entity = mutableMapOf("cuid" to cuid,"gid" to gid)
        return RetrofitHelper.api.delForbiddenMember(Encryption.encryption(entity ) ) }
}
