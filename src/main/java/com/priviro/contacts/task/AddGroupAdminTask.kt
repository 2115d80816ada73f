/*
 * Packs a group id, a user id and two name strings into one map, encrypts it and returns the
 * Flowable from the addGroupAdmin call.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 添加群管理员
 */
class AddGroupAdminTask(
    var gid: String,
    var nicknames: String,
    var nickname: String,
    var cuid: String
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // All four values are non-null strings, so every request carries the same four keys.
        val entity = mutableMapOf(
            "cuid" to cuid,
            "gid" to gid,
            "nicknames" to nicknames,
            "nickname" to nickname
        )
        return RetrofitHelper.api.addGroupAdmin(Encryption.encryption(entity))
    }
}
