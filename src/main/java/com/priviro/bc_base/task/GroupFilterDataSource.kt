/*
 * Loads a group's members and narrows the list by member type before it reaches subscribers,
 * without storing anything locally.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class GroupFilterDataSource(
    var groupId: String,
    var type: Int? = 0
) : RxDataSource<MemberBean, ListModel<MemberBean>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any>): Flowable<ResultEntity<ListModel<MemberBean>>>? {
        val map = mapOf("groupId" to groupId)
        // map replaces each response with the filtered one; filterMembers edits and returns the
        // same object.
        return RetrofitHelper.api.groupMembers(Encryption.encryption(map)).map {
            filterMembers(it)
        }
    }

    // type 1 keeps members whose type is not 3, type 2 keeps only members of type 3
    private fun filterMembers(it: ResultEntity<ListModel<MemberBean>>): ResultEntity<ListModel<MemberBean>> {
        // With type 0 or null no branch matches and the list is returned whole.
        when (type) {
            1 -> {
                // The filtered copy is taken before clear, so the kept items survive being
                // re-added; e.g. types [1, 3, null] become [1, null].
                val filter =
                    it.data.list.filter { item -> item.type == null || item.type != 3 }
                it.data.list.clear()
                it.data.list.addAll(filter)
            }
            2 -> {
                val filter =
                    it.data.list.filter { item -> item.type != null && item.type == 3 }
                it.data.list.clear()
                it.data.list.addAll(filter)
            }
        }
        return it
    }

    override fun hasMore(): Boolean = false
}
