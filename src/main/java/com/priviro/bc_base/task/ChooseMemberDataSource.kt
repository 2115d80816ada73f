/*
 * Loads a group's members in one request and, when the response succeeds, writes them to the local
 * group-member store on a new thread; the response itself continues downstream unchanged.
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
import java.util.HashMap

class ChooseMemberDataSource(var groupId: String) :
    RxDataSource<MemberBean, ListModel<MemberBean>>() {

    /**
     * The params argument is ignored; only the group id is sent.
     */
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<ListModel<MemberBean>>>? {
        val map = mapOf("groupId" to groupId)
        return RetrofitHelper.api.groupMembers(Encryption.encryption(map)).doOnNext { saveMembers(it) }
    }

    override fun hasMore(): Boolean = false

    private fun saveMembers(b: ResultEntity<ListModel<MemberBean>>) {
        // Only an error code of 0 counts as success; other responses are passed on without being
        // stored.
        if (b.error == 0) {
            // Persist the members off the calling thread
            Schedulers.newThread().scheduleDirect {
                GroupMemberDao.instance.syncGroupMemberInfo(groupId, b.data.list)
            }
        }
    }
}
