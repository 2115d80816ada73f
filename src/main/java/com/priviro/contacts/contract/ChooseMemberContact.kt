/*
 * Declares both sides of group-member actions: inviting friends, kicking out members, transferring
 * the group and setting administrators. Each presenter call has its own success and failure pair
 * on the view. The view also inherits BaseContract's loading-view callbacks.
 */
package com.priviro.contacts.contract

import com.valrinor.framework.abs.contract.BaseContract

interface ChooseMemberContact {
    /**
     * Each failure callback receives the exception, so the view decides how to report each
     * action's error.
     */
    interface View : BaseContract.LoadingView {
        fun addGroupMemberSuccess()
        fun addGroupMemberFailure(exception: Exception)
        fun kickoutGroupMemberSuccess()
        fun kickoutGroupMemberFailure(exception: Exception)
        fun assignmentGroupSuccess()
        fun assignmentGroupFailure(exception: Exception)
        fun addGroupAdminSuccess()
        fun addGroupAdminFailure(exception: Exception)
    }

    interface Presenter {
        /** 邀请好友入群 */
        fun addGroupMember(groupId: String, groupName: String, userNames: String, userName: String, uids: String)

        /** 踢出群成员 */
        fun kickoutGroupMember(groupId: String, userName: String?, userNames: String?, uids: String)

        /** 转让群 */
        fun assignmentGroup(groupId: String, uid: String, nickname: String)

        /** 设置群管理员 */
        fun addGroupAdmin(groupId: String, nicknames: String, nickname: String, uids: String)
    }
}
