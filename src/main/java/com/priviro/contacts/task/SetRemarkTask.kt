/*
 * Sends a cuid and its remark to the setRemark API, encrypting the map first.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class SetRemarkTask(var cuid:String, var remark:String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Both values are non-null and always sent, even when empty.
        val map = mutableMapOf<String, String>("cuid" to cuid, "remark" to remark)
        return RetrofitHelper.api.setRemark(Encryption.encryption(map))
    }
}
