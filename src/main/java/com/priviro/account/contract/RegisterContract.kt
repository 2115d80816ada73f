/*
 * register needs a phone and a password, and accepts null for the other five fields; the view also
 * takes string-list errors and web-view calls, and hears registerSuccess or registerFailure.
 */
package com.priviro.account.contract

import com.priviro.bc_base.contract.StringListCallbacks
import com.priviro.bc_base.contract.WebContract

interface RegisterContract {

    interface View : StringListCallbacks.StringListErrorCallback, WebContract.View {
        fun registerSuccess(userId: String?)
        fun registerFailure(exception: Exception?)
    }

    interface Presenter : WebContract.Presenter {
        fun register(phone: String, pwd: String, photo: String?, nickname: String?, introduction: String?, province: String?, city: String?)
    }
}
