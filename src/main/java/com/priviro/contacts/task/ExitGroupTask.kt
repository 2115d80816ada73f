/*
 * Builds the leave-group request used by SetGroupInfoPresenter.exitGroup. Each of the four
 * constructor values goes into the map under a key of the same name, including a null userNames or
 * userName. The map is then encrypted and sent through RetrofitHelper.api.exitGroup.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 退出群聊: uids and userName name the leaving member
 */
class ExitGroupTask(var groupId: String, var userNames: String?, var userName: String?, var uids: String) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        val map = mutableMapOf<String, Any?>("groupId" to groupId, "userNames" to userNames, "userName" to userName, "uids" to uids)
        return RetrofitHelper.api.exitGroup(Encryption.encryption(map))
    }
}
