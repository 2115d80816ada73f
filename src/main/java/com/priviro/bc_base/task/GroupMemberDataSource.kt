/*
 * Loads a group's members in one request, sorts them by member type, and on success stores the
 * sorted list locally on a new thread before passing the response on.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import java.util.HashMap

class GroupMemberDataSource(var groupId: String) : RxDataSource<MemberBean, ListModel<MemberBean>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<ListModel<MemberBean>>>? {
        val map = mapOf("groupId" to groupId)
        return RetrofitHelper.api.groupMembers(Encryption.encryption(map)).doOnNext { sortAndSaveMembers(it) }
    }

    override fun hasMore(): Boolean = false

    private fun sortAndSaveMembers(b: ResultEntity<ListModel<MemberBean>>) {
        if (b.error == 0) {
            // Sorting runs in place inside doOnNext, so subscribers and the store both see the
            // sorted order; Collections.sort is stable, so members of equal type keep server
            // order.
            Collections.sort(b.data.list, MemberTypeComparator)
            Schedulers.newThread().scheduleDirect {
                GroupMemberDao.instance.syncGroupMemberInfo(groupId, b.data.list)
            }
        }
    }
}
