/*
 * Loads the contact list like the plain contact picker, but first appends a copy of the signed-in
 * user so they can pick themselves. The combined list is filtered on a userId starting with "1",
 * sorted, and marked with isTop at each change of firstLetter. Those letters become the index.
 * Null data is treated as an empty list rather than returned early, so the result always goes
 * through the same path.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.util.AppConfig
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class ChooseContactSelfDataSource : RxDataSource<UserInfo, ListModel<UserInfo>>() {

  override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<ListModel<UserInfo>>>? {
    return RetrofitHelper.api.getContactList(Encryption.encryption(params)).map(object : io.reactivex.functions.Function<ResultEntity<List<UserInfo>>, ResultEntity<ListModel<UserInfo>>> {
      override fun apply(it: ResultEntity<List<UserInfo>>): ResultEntity<ListModel<UserInfo>> {
        val userInfoResultEntity = ResultEntity<ListModel<UserInfo>>()
        val userInfoListModel = ListModel<UserInfo>()
        var temp2 = mutableListOf<String?>()
        var tempFirstLetter: String? = null
        userInfoResultEntity.data = userInfoListModel
        userInfoResultEntity.error = it.error
        userInfoResultEntity.message = it.message

        // 增加 自己
        val userList = addCurrentUser((it.data as? MutableList<UserInfo>) ?: mutableListOf())

        // The appended current user passes through this same filter, so it is dropped when its
        // userId starts with "1" and throws when its userId is null.
        var list = userList
            .filter {
              !it.userId!!.startsWith("1")
            }
            .toMutableList()

        // Sorting places the current user among the contacts by UserInfo's ordering rather than at
        // the end.
        list.sort()
        val len = list.size
        for (i in 0 until len) {
          if (list[i].firstLetter != tempFirstLetter) {
            list[i].isTop = true
            temp2.add(list[i].firstLetter)
          }
          tempFirstLetter = list[i].firstLetter
        }
        userInfoListModel.list.addAll(list)
        userInfoListModel.index.addAll(temp2)
        return userInfoResultEntity
      }
    })
  }


  /**
   * Builds a new UserInfo copying only userId, nickname and photo from AppConfig's user, then adds
   * it to the given list in place and returns that same list.
   */
  private fun addCurrentUser(list: MutableList<UserInfo>): MutableList<UserInfo> {
    val user = UserInfo()
    val currentUser = AppConfig.instance.getUser()
    user.userId = currentUser.userId
    user.nickname = currentUser.nickname
    user.photo = currentUser.photo

    list.add(user)
    return list
  }

  override fun hasMore() = false
}
