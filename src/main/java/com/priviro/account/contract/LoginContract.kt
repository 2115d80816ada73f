/*
 * Both sides extend the web contract; login(phone, password) is answered by loginSuccess with a
 * nullable user id, or by loginFailure.
 */
package com.priviro.account.contract

import com.priviro.bc_base.contract.WebContract

interface LoginContract {

    interface View : WebContract.View {
        fun loginSuccess(userId: String?)
        fun loginFailure(exception: Exception?)
    }

    interface Presenter : WebContract.Presenter {
        fun login(phone: String?, password: String?)
    }
}
