/*
 * Wraps the reset-password call as an RxDataAsyncTask whose Flowable emits a ResultEntity of
 * JsonObject.
 */
package com.priviro.account.task

import com.google.gson.JsonObject
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Sets a new password for a phone number.
 */
class ForgetPwdRequest(var phone: String?, var password: String?) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    /**
     * Keys phone and password are passed through Encryption.encryption before resetPassword. Null
     * fields go into the map unchanged.
     */
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? =
        RetrofitHelper.api.resetPassword(Encryption.encryption(mapOf("phone" to phone, "password" to password)))
}
