/*
 * Loads the user's groups from the network and, without changing the response, copies successful
 * results into GroupMemberDao. doOnNext hands each response to GroupSyncConsumer, which acts only
 * when the error code is 0.
 */
package com.priviro.contacts.datasource

import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class GroupDataSource : RxDataSource<Group, List<Group>>() {
    protected override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<List<Group>>>? {
        return RetrofitHelper.api.getGroups(Encryption.encryption(params))
            .doOnNext(GroupSyncConsumer)
    }

    override fun hasMore(): Boolean {
        return false
    }

    private object GroupSyncConsumer : Consumer<ResultEntity<List<Group>>> {
        override fun accept(t: ResultEntity<List<Group>>) {
            syncGroupsOnSuccess(t)
        }

        fun syncGroupsOnSuccess(t: ResultEntity<List<Group>>) {
            if (t.getError() == 0) {
                // scheduleDirect returns at once, so the response moves downstream without waiting
                // for the database write on the new thread.
                Schedulers.newThread().scheduleDirect(Runnable {
                    GroupMemberDao.instance.syncGroupInfo(t.getData())
                })
            }
        }
    }
}
