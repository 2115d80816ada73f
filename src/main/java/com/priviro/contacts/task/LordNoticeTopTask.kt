/*
 * Sends gid and the integer is_top, under the same key names, through Encryption.encryption to
 * RetrofitHelper.api.lordNoticeTop and returns its Flowable.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class LordNoticeTopTask(
    var gid: String,
    var is_top: Int
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Both fields are vars, so values assigned after construction are the ones sent, since the
        // map is built only when this method runs.
        val map = mapOf(
            "gid" to gid,
            "is_top" to is_top
        )
        return RetrofitHelper.api.lordNoticeTop(Encryption.encryption(map))
    }
}
