/*
 * Puts five comment fields into one map, encrypts it, hands it to the comment call and returns
 * that call's Flowable unchanged.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 评论任务
 */
class CommentTask(val cid:String,val cuid:String,val pid:String,val content:String,val type:Int) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // type stays an Int while the other four values are strings, so the map does not hold only
        // strings.
        var entity = mutableMapOf(
            "cuid" to cuid,
            "cid" to cid,
            "pid" to pid,
            "content" to content,
            "type" to type
        )
        return  RetrofitHelper.api.comment(Encryption.encryption(entity))
    }
}
