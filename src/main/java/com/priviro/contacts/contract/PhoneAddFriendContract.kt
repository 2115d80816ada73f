/*
 * Extends the add-friend view with a phone lookup that reports a found user id, a non-member
 * number, or a failure.
 */
package com.priviro.contacts.contract

interface PhoneAddFriendContract {
    interface View : AddFriendContract.View {
        fun searchNotMember()
        fun searchFailure(exception: Exception)
        fun searchSuccess(userId: String)
    }

    interface Presenter {
        /** 根据手机号查询cuid */
        fun searchPhone(phone: String)
    }

}
