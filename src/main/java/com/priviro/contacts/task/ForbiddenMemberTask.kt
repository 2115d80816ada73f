/*
 * Forbids one group member for a duration: group id, member id, nickname and minute are put into
 * one map, encrypted and sent through forbiddenMember.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ForbiddenMemberTask(var gid: String, var cuid: String, var nickname: String, var minute: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // minute is typed String, so callers supply the duration already as text, not as a number.
        val map = mapOf("cuid" to cuid, "gid" to gid, "nickname" to nickname, "minute" to minute)
        return RetrofitHelper.api.forbiddenMember(Encryption.encryption(map))
    }
}
