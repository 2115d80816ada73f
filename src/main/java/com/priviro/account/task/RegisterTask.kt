/*
 * Builds a registration map from phone and password plus whichever optional profile fields hold
 * text, encrypts it with Encryption.encryption and returns the register call from
 * RetrofitHelper.api.
 */
package com.priviro.account.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class RegisterTask(var phone: String,var password: String,var photo: String?,var nickname: String?,var introduction: String?,var province: String?,var city: String?): RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>()  {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // Phone and password go in unchecked, even when empty.
        var map:MutableMap<String,Any?> = mutableMapOf("phone" to phone,"password" to password)
        // optional fields are only sent when filled in
        if(!photo.isNullOrEmpty()){
            map["photo"] = photo
        }
        if(!nickname.isNullOrEmpty()){
            map["nickname"] = nickname
        }
        if(!introduction.isNullOrEmpty()){
            map["introduction"] = introduction
        }
        if(!province.isNullOrEmpty()){
            map["province"] = province
        }
        if(!city.isNullOrEmpty()){
            map["city"] = city
        }

        return RetrofitHelper.api.register(Encryption.encryption(map))
    }
}
