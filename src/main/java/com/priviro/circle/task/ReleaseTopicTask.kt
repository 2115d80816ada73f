/*
 * Sends a new topic's title, content and imgs to the releaseTopic API call, after passing them
 * together through Encryption.encryption.
 */
package com.priviro.circle.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class ReleaseTopicTask(val title: String, val content: String, val imgs: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // These keys are the request field names.
        val map = mapOf("title" to title, "content" to content, "imgs" to imgs)
        return RetrofitHelper.api.releaseTopic(Encryption.encryption(map))
    }
}
