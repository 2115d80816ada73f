/*
 * Fetches the members of the group identified by gid and turns them into a letter-indexed
 * ListModel of UserInfo. loadListFromNetWork adds gid to the params before encryption and calls
 * getGroupMembers. MemberListMapper copies error and message, sorts the members, marks the first
 * member of each first-letter group as a header and collects those letters as the index. Unlike
 * the contact mapping, nothing is split out or saved.
 */
package com.priviro.contacts.datasource

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.Collections

class GroupInviteDataSource(var gid: String) : RxDataSource<UserInfo, ListModel<UserInfo>>() {
    protected override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<ListModel<UserInfo>>>? {
        // Added before encryption, so gid is sent inside the encrypted payload. It replaces any
        // gid the caller already passed.
        params["gid"] = gid
        return RetrofitHelper.api.getGroupMembers(Encryption.encryption(params))
            .map(MemberListMapper)
    }

    override fun hasMore(): Boolean {
        return false
    }

    private object MemberListMapper : Function<ResultEntity<List<MemberBean>>, ResultEntity<ListModel<UserInfo>>> {
        override fun apply(t: ResultEntity<List<MemberBean>>): ResultEntity<ListModel<UserInfo>> {
            return mapMembers(t)
        }

        private fun mapMembers(t: ResultEntity<List<MemberBean>>): ResultEntity<ListModel<UserInfo>> {
            val result = ResultEntity<ListModel<UserInfo>>()
            val model = ListModel<UserInfo>()
            result.data = model
            result.error = t.error
            result.message = t.message

            val list = t.data
            // With null data, the result still carries an empty ListModel plus the server's error
            // and message.
            if (list != null) {
                var lastStr: String? = null
                val indexList: ArrayList<String> = ArrayList()

                // Sorts the received list itself, in place, by its natural ordering.
                Collections.sort(list)
                // The first member of each letter group is marked as a section header
                for (i in list.indices) {
                    val bean = list[i]
                    if (bean.getFirstLetter() != lastStr) {
                        bean.isTop = true
                        indexList.add(bean.getFirstLetter())
                    }
                    lastStr = bean.getFirstLetter()
                }
                model.list.addAll(list)
                model.index.addAll(indexList)
            }
            return result
        }
    }
}
