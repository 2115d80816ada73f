/*
 * Pairs a group-creation presenter call with view callbacks that receive the new group id or the
 * failure.
 */
package com.priviro.contacts.contract

import com.priviro.bc_base.contract.StringListCallbacks

interface CreateGroupContract {
    interface View : StringListCallbacks.StringListErrorCallback {
        fun createGroupFailure(exception:Exception)
        fun createGroupSuccess(groupId: String);
    }

    interface Presenter {
            /**创建群组*/
            fun createGroup(groupName: String, userName: String, uids: String, photo: String? = "");
        }
}
