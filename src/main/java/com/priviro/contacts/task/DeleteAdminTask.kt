/*
 * Asks the server to remove a group admin, sending the group id, member id and name as an
 * encrypted parameter map through deleteAdmin.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class DeleteAdminTask(var gid: String, var cuid: String, var userName: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // The map is rebuilt on every load, so changes to these var properties are picked up;
        // userName goes out under the "nickname" key.
        val map = mapOf("cuid" to cuid, "gid" to gid, "nickname" to userName)
        return RetrofitHelper.api.deleteAdmin(Encryption.encryption(map))
    }
}
