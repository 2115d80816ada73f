/*
 * Pairs a presenter call that adds a friend by cuid with a remark and view callbacks reporting the
 * outcome.
 */
package com.priviro.contacts.contract

import com.valrinor.framework.abs.contract.BaseContract

interface AddFriendContract {
    interface View : BaseContract.BaseView {
        fun addFriendFailure(exception: Exception);
        fun addFriendSuccess(cuid:String);
    }

    interface Presenter {
        /**添加好友*/
        fun addFriend(cuid: String,remark:String);
    }
}
