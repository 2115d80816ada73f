package com.priviro.bc_base.contract

/**
 * The main screen: group info, user info and version checks, plus joining a group from a QR code.
 */
interface MainContract {

    interface View : GroupInfoContract.View, UserInfoContract.View, UpdateVersonContract.View {
        fun addGroupSuccess(groupId: String, groupName: String)
    }

    interface Presenter {
        fun addGroupMember(groupId: String, groupName: String, userNames: String, uids: String)
        fun groupinfoTask(groupId: String, name: String?)
        fun userInfoTask(cuid: String)
        fun getUpdateVerson(isShowDialog: Boolean?)
    }
}
