package com.priviro.im.dataSource

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.Collections

/**
 * A single page of contacts, sorted, with letter groups marked and indexed.
 */
class ForwardContactDataSource : RxDataSource<Contacts, ListModel<Contacts>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<ListModel<Contacts>>>? {
        return RetrofitHelper.api.getContacts(Encryption.encryption(params))
                .map {
                    val resultEntity = ResultEntity<ListModel<Contacts>>()
                    resultEntity.data = ListModel()
                    resultEntity.error = it.error
                    resultEntity.message = it.message
                    if (it.data != null) {
                        val index = arrayListOf<String>()
                        var last: String? = null
                        // Grouping depends on equal letters being adjacent, so the sort must come
                        // first.
                        Collections.sort(it.data)
                        // the first contact of each letter group starts a new index entry
                        it.data.forEach {
                            // last starts null, so the first contact starts a group. For example,
                            // letters A, A, B mark the first A and B and give the index [A, B].
                            if (it.firstLetter!=last){
                                it.isTop = true
                                index.add(it.firstLetter)
                            }
                            last = it.firstLetter
                        }
                        resultEntity.data.list.addAll(it.data)
                        resultEntity.data.index.addAll(index)
                    }
                    // Runs even when data is null, saving an empty list.
                    GroupMemberDao.getInstance().saveContactsInfo(resultEntity.data.list)
                    resultEntity
                }
    }

    /**
     * The whole contact list arrives in one response.
     */
    override fun hasMore(): Boolean  = false
}
