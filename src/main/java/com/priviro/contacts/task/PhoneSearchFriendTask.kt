/*
 * Searches for a friend by phone: the one phone value goes into a single-entry map, which passes
 * through Encryption.encryption to RetrofitHelper.api.phoneSearchFriend, whose Flowable is
 * returned.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class PhoneSearchFriendTask(
    var phone: String?
) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Phone may be null, and it stays null in the map.
        val map = mapOf(
            "phone" to phone
        )
        return RetrofitHelper.api.phoneSearchFriend(Encryption.encryption(map))
    }
}
