/*
 * Declares presenter calls for managing one member of a group: unmuting, muting for a number of
 * minutes, removing an administrator, kicking out and loading the mute list. Their results go to a
 * view that extends UserInfoContract.View. Unlike the other contracts here, it declares no failure
 * callbacks.
 */
package com.priviro.contacts.contract

import com.priviro.bc_base.contract.UserInfoContract
import com.priviro.bc_base.entity.group.Forbidden

interface GroupMemberManagerContract {
    interface View : UserInfoContract.View {
        fun deleteAdminSuccess()
        fun kickoutSuccess()
        fun delForbiddenSuccess()
        fun forbiddenSuccess()
        fun forbiddenListSuccess(data: MutableList<Forbidden>?)
    }

    interface Presenter {
        /** 解除禁言 */
        fun delForbidden(groupId: String, userId: String)

        /** 禁言 minute 分钟 */
        fun forbidden(groupId: String, userId: String, nickname: String, minute: String)

        /** 移除管理员 */
        fun deleteAdmin(groupId: String, userId: String, nickname: String)

        /** 踢出群 */
        fun kickout(groupId: String, userName: String, nickname: String, userId: String)

        /** 群禁言列表 */
        fun forbiddenList(groupId: String)
    }
}
