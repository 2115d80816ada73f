/*
 * Merges the group info, user info and group member view callbacks into one chat view, with
 * presenter calls to load each.
 */
package com.priviro.bc_base.contract

interface ChatContract {

    interface View : GroupInfoContract.View,UserInfoContract.View, GroupMemberContract.View

    interface Presenter {

        fun queryGroupMember(groupId:String, isShowDialog:Boolean? = true)//聊天页获取群成员
        fun userInfoTask(cuid:String)
        fun groupinfoTask(groupId: String)
    }
}
