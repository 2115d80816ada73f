/*
 * Sends a like request: cuid and the integer type go into a map, which passes through
 * Encryption.encryption, and the Flowable from RetrofitHelper.api.like is returned.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class LikeTask(
    val cuid: String,
    val type: Int
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Type stays an Int in the map; nothing here turns it into text.
        val map = mapOf(
            "cuid" to cuid,
            "type" to type
        )
        return RetrofitHelper.api.like(Encryption.encryption(map))
    }
}
