/*
 * Sets a group-wide ban flag: the group id and the is_banned integer are encrypted together and
 * sent through forbiddenGroup.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ForbiddenTask(var gid: String, var is_banned: Int) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Mixing a String and an Int makes this a Map<String, Any>, so is_banned stays numeric
        // when it reaches the encryption step.
        val map = mapOf("gid" to gid, "is_banned" to is_banned)
        return RetrofitHelper.api.forbiddenGroup(Encryption.encryption(map))
    }
}
