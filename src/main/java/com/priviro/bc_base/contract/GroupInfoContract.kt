/*
 * Pairs a group info request with success and failure callbacks on the view; isShowDialog defaults
 * to true.
 */
package com.priviro.bc_base.contract

import com.priviro.bc_base.entity.group.Group
import com.valrinor.framework.abs.contract.BaseContract

interface GroupInfoContract {

    interface View : BaseContract.BaseView {

        fun groupinfoSuccess(groupInfo: Group)

        fun groupinfoFailure(exception: Exception)
    }

    interface Presenter {

        fun groupinfoTask(groupId:String?, isShowDialog:Boolean? = true)
    }
}
