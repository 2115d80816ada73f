package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 修改在群中显示的昵称
 */
class ModifyGroupNickTask(var groupId: String?, var groupName: String?, var userName: String?, var uids: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mutableMapOf<String, Any?>("gid" to groupId, "groupName" to groupName, "nickname" to userName, "uids" to uids)
        return RetrofitHelper.api.modifyGroupNick(Encryption.encryption(map))
    }
}
