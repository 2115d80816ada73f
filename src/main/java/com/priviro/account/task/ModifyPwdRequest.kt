/*
 * Wraps the change-password call as an RxDataAsyncTask that emits a ResultEntity of JsonObject.
 */
package com.priviro.account.task

import com.google.gson.JsonObject
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Changes the signed-in user's password.
 */
class ModifyPwdRequest(var password: String?, var newPassword: String?) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    /**
     * Only the old and new passwords are sent, under the keys password and newPassword, after
     * Encryption.encryption; no phone number is included.
     */
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? =
        RetrofitHelper.api.modifyPassword(Encryption.encryption(mapOf("password" to password, "newPassword" to newPassword)))
}
