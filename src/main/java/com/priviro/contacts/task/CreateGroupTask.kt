/*
 * Builds a map from the group name, user name and uids string, adds a photo only when one is
 * present, then encrypts the map and returns the createGroup Flowable.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.google.gson.JsonObject
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * 创建群聊天
 */
class CreateGroupTask(var groupName:String,var userName:String,var uids:String,var photo:String?) : RxDataAsyncTask<JsonObject, ResultEntity<JsonObject>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<JsonObject>>? {
        // The explicit String? value type lets the nullable photo property be stored later.
        var entity = mutableMapOf<String, String?>("groupName" to groupName,"userName" to userName,"uids" to uids)
        // the photo is only sent when one was given
        if(!photo.isNullOrEmpty()){
            // An empty string counts as absent too, so photo "" leaves only the three base keys.
            entity["photo"] = photo
        }
        return RetrofitHelper.api.createGroup(Encryption.encryption(entity))
    }
}
