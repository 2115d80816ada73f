/*
 * Fetches one group's details; on success it saves them locally and refreshes the IM library's
 * group cache on a new thread, passing the response on unchanged.
 */
package com.priviro.bc_base.task

import android.net.Uri
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.RongIM

class GroupInfoTask(var groupId: String) : RxDataAsyncTask<Group, ResultEntity<Group>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<Group>> {
        val map = mapOf("groupId" to groupId)
        return RetrofitHelper.api.groupInfo(Encryption.encryption(map)).doOnNext { saveGroupInfo(it) }
    }

    private fun saveGroupInfo(b: ResultEntity<Group>) {
        // Non-zero error codes skip both steps.
        if (b.error == 0) {
            // Store the group locally and refresh the IM group cache
            Schedulers.newThread().scheduleDirect {
                GroupMemberDao.instance.syncGroupInfo(groupId, b.data)
                // The IM Group is written fully qualified because the imported Group is the app's
                // entity; it takes the group name and the photo parsed as a Uri.
                RongIM.getInstance()
                    .refreshGroupInfoCache(io.rong.imlib.model.Group(groupId, b.data.group_name, Uri.parse(b.data.photo)))
            }
        }
    }
}
