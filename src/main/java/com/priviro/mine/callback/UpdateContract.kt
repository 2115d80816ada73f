/*
 * Links a view told whether a profile change succeeded with a presenter that sends changed fields,
 * where type names the field as the existing note lists.
 */
package com.priviro.mine.callback

import com.priviro.bc_base.contract.StringListCallbacks

interface UpdateContract {

    interface View : StringListCallbacks.StringListErrorCallback {
        /** type: 1 nickname, 2 photo, 3 signature, 4 area. */
        fun updateSuccess(nickname: String?, photo: String?, introduction: String?, province: String?, city: String?, type: Int)
        fun updateFailure()
    }

    interface Presenter {
        /**
         * Every field defaults to null, so a call can name just the fields it sets, while type has
         * no default and must always be passed.
         */
        fun updateUserInfo(nickname: String? = null, photo: String? = null, introduction: String? = null, province: String? = null, city: String? = null, type: Int)
    }
}
