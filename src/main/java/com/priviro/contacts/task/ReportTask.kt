/*
 * Submits a report carrying cuid and reason: both go into a map, which passes through
 * Encryption.encryption, and the Flowable from RetrofitHelper.api.report is returned.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ReportTask(
    var cuid: String?,
    var reason: String?
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // MapOf keeps insertion order, so cuid comes before reason, and a null value stays as
        // null.
        val map = mapOf(
            "cuid" to cuid,
            "reason" to reason
        )
        return RetrofitHelper.api.report(Encryption.encryption(map))
    }
}
