/*
 * Loads contacts from the network and turns the response into a ListModel for display.
 * loadListFromNetWork encrypts the request params, calls getContacts and passes the result through
 * ContactListMapper. The mapper copies error and message, puts contacts whose userId begins with
 * "1" first, then adds the rest sorted and grouped by first letter. It stores the combined list
 * through GroupMemberDao before returning it.
 */
package com.priviro.contacts.datasource

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.Collections

class ContactDataSource : RxDataSource<Contacts, ListModel<Contacts>>() {
    protected override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<ListModel<Contacts>>>? {
        return RetrofitHelper.api.getContacts(Encryption.encryption(params))
            .map(ContactListMapper)
    }

    override fun hasMore(): Boolean {
        return false
    }

    private object ContactListMapper : Function<ResultEntity<List<Contacts>>, ResultEntity<ListModel<Contacts>>> {
        override fun apply(t: ResultEntity<List<Contacts>>): ResultEntity<ListModel<Contacts>> {
            return mapContacts(t)
        }

        private fun mapContacts(t: ResultEntity<List<Contacts>>): ResultEntity<ListModel<Contacts>> {
            val result = ResultEntity<ListModel<Contacts>>()
            val model = ListModel<Contacts>()
            result.data = model
            result.error = t.error
            result.message = t.message

            val list = t.data

            // Both filters need a non-null userId, since !! throws on null. The contacts whose
            // userId begins with "1" get no header and no index entry.
            val streamList = list?.filter { it.userId!!.startsWith("1") }
            val normalList = list?.filter { !it.userId!!.startsWith("1") }
            if (streamList != null) {
                model.list.addAll(streamList)
            }
            if (normalList != null) {
                var lastStr: String? = null
                val indexList: ArrayList<String> = ArrayList()
                // Sorts only the filtered copy, not t.data. There is one header per letter only if
                // the natural ordering keeps equal first letters next to each other.
                Collections.sort(normalList)
                // The first contact of each letter group is marked as a section header
                for (i in normalList.indices) {
                    val bean = normalList[i]
                    // For first letters A, A, B, the first A and the B get isTop, and the index
                    // becomes [A, B].
                    if (bean.getFirstLetter() != lastStr) {
                        bean.isTop = true
                        indexList.add(bean.getFirstLetter())
                    }
                    lastStr = bean.getFirstLetter()
                }
                model.list.addAll(normalList)
                model.index.addAll(indexList)
            }
            // Runs for every response. When an error response has null data, it saves an empty
            // list.
            GroupMemberDao.instance.saveContactsInfo(model.list)
            return result
        }
    }

}
