/*
 * Sends a profile update containing only the fields that are set. The map is encrypted before the
 * request is made.
 */
package com.priviro.mine.task

import com.google.gson.JsonObject
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Saves the signed-in user's profile; only the fields given (not null) are sent.
 */
class UpdateTask(var nickname: String?, var photo: String?, var introduction: String?, var province: String?, var city: String?) :
    RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // filterValues drops only nulls, so an empty string is still sent. With only nickname "A"
        // given, the map is {nickname=A}; with none given, an empty map is encrypted and sent.
        val map = mapOf("nickname" to nickname, "photo" to photo, "introduction" to introduction, "province" to province, "city" to city)
            .filterValues { it != null }
        return RetrofitHelper.api.updateUserInfo(Encryption.encryption(map))
    }
}
