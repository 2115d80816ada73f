/*
 * Loads the contact list in a single request and reshapes it for an alphabetical picker. The
 * request params go through Encryption.encryption before getContactList, and ContactResultMapper
 * converts each emitted result. It copies error and message, drops users whose userId starts with
 * "1", sorts the rest, flags the first user of each firstLetter run as isTop and collects those
 * letters into the index.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.http.Encryption
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.HashMap

class ChooseContactDataSource : RxDataSource<UserInfo, ListModel<UserInfo>>() {

  override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<ListModel<UserInfo>>>? {
    return RetrofitHelper.api.getContactList(Encryption.encryption(params)).map(ContactResultMapper)
  }

  /**
   * Reports that no further page exists, since the whole list arrives in one response.
   */
  override fun hasMore() = false

  /**
   * Holds no state, so this single shared instance serves every load.
   */
  private object ContactResultMapper: Function<ResultEntity<List<UserInfo>>, ResultEntity<ListModel<UserInfo>>> {

    override fun apply(it: ResultEntity<List<UserInfo>>): ResultEntity<ListModel<UserInfo>> {
      return convert(it)
    }

    fun convert(it: ResultEntity<List<UserInfo>>): ResultEntity<ListModel<UserInfo>> {
      val userInfoResultEntity = ResultEntity<ListModel<UserInfo>>()
      val userInfoListModel = ListModel<UserInfo>()
      userInfoResultEntity.data = userInfoListModel
      userInfoResultEntity.error = it.error
      userInfoResultEntity.message = it.message
      var list = it.data

      // When data is null, the result still carries an empty ListModel along with the copied error
      // and message.
      if (null != list) {

        list =
            list
                .filter {
                  // The !! throws on any null userId; inside map that turns the emission into an
                  // error for the whole load.
                  !it.userId!!.startsWith("1")
                }
                .toMutableList()

        val temp2 = mutableListOf<String?>()
        var tempFirstLetter: String? = null
        // Sorting uses UserInfo's own ordering, and the grouping below relies on that ordering
        // placing equal firstLetter values next to each other.
        list.sort()
        val len = list.size
        for (i in 0 until len) {
          // Example: letters A, A, B mark positions 0 and 2 as isTop and give the index [A, B]; a
          // leading null firstLetter equals the initial null, so it is never marked.
          if (list[i].firstLetter != tempFirstLetter) {
            list[i].isTop = true
            temp2.add(list[i].firstLetter)
          }
          tempFirstLetter = list[i].firstLetter
        }
        userInfoListModel.list.addAll(list)
        userInfoListModel.index.addAll(temp2)
        return userInfoResultEntity
      } else {
        return userInfoResultEntity
      }
    }
  }
}
