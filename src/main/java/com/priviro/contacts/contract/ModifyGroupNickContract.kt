/*
 * Pairs a presenter call that changes the user's nickname shown in a group with view success and
 * failure callbacks.
 */
package com.priviro.contacts.contract

import com.valrinor.framework.abs.contract.BaseContract

interface ModifyGroupNickContract {
    interface View : BaseContract.BaseView {
        fun modifyGroupNickSuccess();
        fun modifyGroupNickFailure(exception: Exception);
    }
    interface Presenter {
        /** 修改在群中显示的昵称 */
        fun modifyGroupNick(groupId: String?, groupName: String?, userName: String?, uids: String);
    }
}
