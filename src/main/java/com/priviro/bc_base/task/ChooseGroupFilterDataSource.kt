/*
 * Loads the members of one group and builds an alphabetically indexed, filtered list of them for
 * selection. The filter depends on type, the current user's id and the roles stored in each
 * member's type field. The current user's own member entry is looked up first because type 3
 * depends on it. For type 4 an "all members" entry is put at the top after sorting and indexing.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.R
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.util.AppConfig
import com.valrinor.framework.ZhtLibrary
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

/**
 * A type outside 1 to 4, including the default 0 or null, matches no branch and yields an empty
 * list.
 */
class ChooseGroupFilterDataSource(
    var groupId: String,
    // 筛选方式，取值 1～4，决定列出哪些成员
    var type: Int? = 0
) : RxDataSource<UserInfo, ListModel<UserInfo>>() {

  override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<ListModel<UserInfo>>>? {
    // The incoming params are ignored; the request carries only groupId.
    val get1 = mapOf("groupId" to groupId)
    val b = AppConfig.instance.getUser().userId
    return RetrofitHelper.api.getGroupMemberList(Encryption.encryption(get1)).map(object : io.reactivex.functions.Function<ResultEntity<ListModel<MemberBean>>, ResultEntity<ListModel<UserInfo>>> {
      override fun apply(it: ResultEntity<ListModel<MemberBean>>): ResultEntity<ListModel<UserInfo>> {
        val userInfoResultEntity = ResultEntity<ListModel<UserInfo>>()
        val userInfoListModel = ListModel<UserInfo>()
        userInfoResultEntity.data = userInfoListModel
        userInfoResultEntity.message = it.message
        userInfoResultEntity.error = it.error

        // With null data, the result returns early with an empty list and the copied error and
        // message.
        val data = it.data ?: return userInfoResultEntity
        val list = data.list

        // 获取自己在群中的身份信息
        val selfRole = findMemberById(b, list)
        // 成员列表
        val listModel = it.data.list
        listModel.forEach { bean ->
          if (type == 1 && bean.type == 3) {
            userInfoListModel.list.add(bean)
          } else if (type == 2 && b != bean.userId) {
            userInfoListModel.list.add(bean)
          } else if (type == 3 && bean.userId != b) {
            // && binds tighter than ||: if selfRole.type is 1, every other member is kept; if it
            // is 2, only members of type 3 are kept; otherwise none are.
            if (1 == selfRole?.type || 2 == selfRole?.type && 3 == bean.type) {
              userInfoListModel.list.add(bean)
            }
          } else if (type == 4 && b != bean.userId) {
            userInfoListModel.list.add(bean)
          }
        }

        val temp2 = mutableListOf<String?>()
        var tempFirstLetter: String? = null
        // Sorting and indexing happen before the all-members entry is inserted, so that entry is
        // not sorted, not marked isTop and not in the index.
        userInfoListModel.list.sort()
        val len = userInfoListModel.list.size
        for (i in 0 until len) {
          if (userInfoListModel.list[i].firstLetter != tempFirstLetter) {
            userInfoListModel.list[i].isTop = true
            temp2.add(userInfoListModel.list[i].firstLetter)
          }
          tempFirstLetter = userInfoListModel.list[i].firstLetter
        }
        userInfoListModel.index.addAll(temp2)
        if (type == 4 && 3 != selfRole?.type) {
          // Has userId "0", which cannot collide with real members only if no member uses that id.
          val userInfo = UserInfo("0")
          // Points the photo at the choose_all mipmap through an android.resource URI built from
          // the package name and resource id.
          userInfo.photo = "android.resource://${ZhtLibrary.getContext().packageName}/${R.mipmap.choose_all}"
          userInfo.nickname = "所有人"
          userInfoListModel.list.add(0, userInfo)
        }
        return userInfoResultEntity
      }
    })
  }

  /**
   * Returns the first member whose userId equals userId, or null.
   */
  private fun findMemberById(userId: String, memberList: List<MemberBean>): MemberBean? {
    for (item in memberList) {
      // The !! throws if any member has a null userId.
      if (item.userId!! == userId) {
        return item
      }
    }
    return null
  }

  override fun hasMore() = false
}
