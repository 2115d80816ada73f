/*
 * Declares the group member lookup, whose view also extends the group info view, so implementers
 * handle both results.
 */
package com.priviro.bc_base.contract

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.group.MemberBean

interface GroupMemberContract {

    interface View : GroupInfoContract.View {
        fun queryGroupMemberSuccess(memberModel: ListModel<MemberBean>)
        fun queryGroupMemberFailure(exception: Exception)
    }

    interface Presenter {
        fun queryGroupMember(groupId:String?, isShowDialog:Boolean? = true)
    }
}
