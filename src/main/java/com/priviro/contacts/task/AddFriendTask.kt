/*
 * Sends the user id and remark together in one map, which is encrypted and passed to the addFriend
 * call; that call's Flowable of the JSON result is returned.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class AddFriendTask(
    var cuid: String?,
    var remark: String?
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Either value may be null and is stored in the map as it is.
        val entity = mutableMapOf("cuid" to cuid, "remark" to remark)
        return RetrofitHelper.api.addFriend(Encryption.encryption(entity))
    }
}
