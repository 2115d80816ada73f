package com.priviro.mine.task

import com.google.gson.JsonObject
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Sends a feedback text with a contact phone and an optional uploaded picture URL.
 */
class FeedbackTask(var imageUrl: String, var content: String, var phone: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? =
        RetrofitHelper.api.feedback(Encryption.encryption(mapOf("imageUrl" to imageUrl, "content" to content, "phone" to phone)))
}
