/*
 * Wraps the code-check call as an RxDataAsyncTask that emits a ResultEntity of JsonObject.
 */
package com.priviro.account.task

import com.google.gson.JsonObject
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Checks an SMS verification code.
 */
class VerifySmsCodeTask(var phone: String?, var smsCode: String?, var type: Int) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    /**
     * smsCode is sent under the key code, together with phone and type, after
     * Encryption.encryption. The type must match the one used when the code was sent.
     */
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? =
        RetrofitHelper.api.verifySmsCode(Encryption.encryption(mapOf("phone" to phone, "code" to smsCode, "type" to type)))
}
