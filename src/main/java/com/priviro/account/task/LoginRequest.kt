/*
 * Wraps the login call as an RxDataAsyncTask that emits the server's ResultEntity of JsonObject.
 */
package com.priviro.account.task

import com.google.gson.JsonObject
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Signs in with phone and password; the answer holds uid and token.
 */
class LoginRequest(var phone: String?, var password: String?) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    /**
     * The map with keys phone and password goes through Encryption.encryption before reaching
     * login. Nullable fields are placed in it as given.
     */
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? =
        RetrofitHelper.api.login(Encryption.encryption(mapOf("phone" to phone, "password" to password)))
}
