/*
 * Asks the server to delete the collected item with the given id, sending {"id": id} through
 * Encryption.encryption and returning the server's JsonObject result.
 */
package com.priviro.im.dataSource

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class DelCollectionTask(var id: Int) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mapOf("id" to id)
        return RetrofitHelper.api.delCollection(Encryption.encryption(map))
    }
}
