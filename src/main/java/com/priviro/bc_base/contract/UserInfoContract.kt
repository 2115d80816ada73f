/*
 * Pairs a presenter that fetches a User by cuid with a view told of the result, which may be null,
 * or of the failure.
 */
package com.priviro.bc_base.contract

import com.priviro.bc_base.entity.User
import com.valrinor.framework.abs.contract.BaseContract

interface  UserInfoContract{

    interface Presenter{
        fun userInfoTask(cuid: String, isShowDialog: Boolean? = true)
    }

    interface View : BaseContract.BaseView{
        fun userInfoSuccess(user: User?)

        fun userInfoFailure(e : Exception)
    }
}
