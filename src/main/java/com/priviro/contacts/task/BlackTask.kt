/*
 * Wraps the single user id in a map, encrypts it, sends it through the black call and returns that
 * call's result stream.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class BlackTask(
    var cuid: String?
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // cuid may be null and is stored as it is.
        var entity = mutableMapOf( "cuid" to cuid )
        return  RetrofitHelper.api.black(Encryption.encryption(entity))
    }
}
