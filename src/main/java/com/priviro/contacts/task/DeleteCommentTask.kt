/*
 * Deletes one comment by id: loadDataAsyncTask puts the id into a one-entry map, encrypts it and
 * returns the deleteComment request as a Flowable.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class DeleteCommentTask(val commentId: String) : RxDataAsyncTask<JsonObject,
        ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // The id is sent under the snake-case key "comment_id".
        val map = mapOf("comment_id" to commentId)
        return RetrofitHelper.api.deleteComment(Encryption.encryption(map))
    }


}
