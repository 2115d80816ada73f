/*
 * Declares setting a typed user notice for a cuid, with success and failure view callbacks.
 */
package com.priviro.bc_base.contract

interface SetUserInfoContract {

    interface View : UserInfoContract.View {

        fun userNoticeSuccess()

        fun userNoticeFailure(e: Exception)
    }

    interface Presenter {

        fun setUserNotice(cuid:String,type:String)
    }
}
