/*
 * Wraps the send-code call as an RxDataAsyncTask whose Flowable emits a ResultEntity of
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
 * Sends an SMS verification code; type 1 is registration.
 */
class SendCodeRequest(var mobilePhone: String?, var type: Int) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    /**
     * mobilePhone is sent under the key phone, and type goes in as an Int. Step1ForgetPwdFragment
     * uses type 2.
     */
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? =
        RetrofitHelper.api.sendCode(Encryption.encryption(mapOf("phone" to mobilePhone, "type" to type)))
}
