/*
 * Extends the report contract with blocking or unblocking and deleting a friend. Each action has
 * its own success and failure callback, and blackSettingSuccess receives an isBlack value.
 */
package com.priviro.contacts.contract

interface UserManagerContract {
    interface View : ReportContract.View {
        fun blackSettingSuccess(isBlack: Int)
        fun blackSettingFailure(exception: Exception)
        fun deleteFriendSuccess()
        fun deleteFriendFailure(exception: Exception)
    }

    interface Presenter : ReportContract.Presenter {
        /** 拉黑 / 取消拉黑 */
        fun blackSetting(cuid: String?, isBlack: Int)

        /** 删除好友 */
        fun deleteFriend(cuid: String?)
    }
}
