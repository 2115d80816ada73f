/*
 * Puts cuid and type into one map and passes it through Encryption.encryption before calling
 * getUserNoticeInfo. The response Flowable is returned with no further handling.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class UserNoticeInfoTask(var cuid: String, var type:String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {


    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>> {
        val map = mapOf<String,String>("cuid" to cuid, "type" to type);
        return RetrofitHelper.api.getUserNoticeInfo(Encryption.encryption(map))
    }
}
