/*
 * Deletes a user by cuid; the id goes into a one-entry map that is encrypted and passed to
 * deleteUser.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class DeleteUserTask(var cuid: String?) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Because cuid is nullable, this map's value type is String? and a null cuid is placed in
        // it as is.
        val map = mapOf("cuid" to cuid)
        return RetrofitHelper.api.deleteUser(Encryption.encryption(map))
    }
}
