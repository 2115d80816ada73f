/*
 * Builds the parameter map for a group-info update, encrypts it with Encryption.encryption and
 * hands it to the setGroupInfo API call. The resulting Flowable is returned for RxDataAsyncTask to
 * run.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

class SetGroupInfoTask(var groupId: String, var uids: String, var userName: String, var group_name: String?,
                       var photo:String?, var introduction:String?,var notice:String?,var type:String?) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {

    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // groupId, uids and userName are always present. For example, if only notice is non-empty,
        // the map holds four keys: groupId, uids, userName and notice. An empty string counts the
        // same as null.
        val map = mutableMapOf<String,String?>("groupId" to groupId, "uids" to uids, "userName" to userName)
        // Optional fields are only sent when they hold a value
        if (!group_name.isNullOrEmpty()){
            map["group_name"] = group_name
        }
        if (!photo.isNullOrEmpty()){
            map["photo"] = photo
        }
        if (!introduction.isNullOrEmpty()){
            map["introduction"] = introduction
        }
        if (!notice.isNullOrEmpty()){
            map["notice"] = notice
        }
        if (!type.isNullOrEmpty()){
            map["type"] = type
        }
        // The whole map is encrypted in one call, so the API receives the output of
        // Encryption.encryption rather than the raw map.
        return RetrofitHelper.api.setGroupInfo(Encryption.encryption(map))
    }
}
