/*
 * Fetches the forbidden members of one group: the group id is encrypted and sent through
 * getForbiddenMemberList, whose result wraps a List of Forbidden entries.
 */
package com.priviro.contacts.task

import com.priviro.bc_base.entity.group.Forbidden
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Both type arguments use List<Forbidden>, the payload that the ResultEntity returned by the API
 * carries.
 */
class ForbiddenMemberListTask(var gid: String) : RxDataAsyncTask<List<Forbidden>, ResultEntity<List<Forbidden>>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<List<Forbidden>>>? {
        val map = mapOf("gid" to gid)
        return RetrofitHelper.api.getForbiddenMemberList(Encryption.encryption(map))
    }
}
