/*
 * Asks the server to dissolve a group. groupId and userName, either of which may be null, go into
 * a map that is encrypted and sent through RetrofitHelper.api.dissolveGroup; the task returns its
 * Flowable.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 解散群
 */
class DissolveGroupTask(var groupId: String?, var userName: String?) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mutableMapOf<String, Any?>("groupId" to groupId, "userName" to userName)
        return RetrofitHelper.api.dissolveGroup(Encryption.encryption(map))
    }
}
