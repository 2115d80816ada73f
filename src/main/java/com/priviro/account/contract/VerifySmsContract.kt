/*
 * Extends the send-code contract, so one presenter both sends a code and checks it with
 * verifySmsCode; the view then hears verifySuccess or verifyFailure.
 */
package com.priviro.account.contract

import com.priviro.bc_base.contract.WebContract

interface VerifySmsContract {

    interface View : SendCodeContract.View, WebContract.View {
        fun verifySuccess()
        fun verifyFailure(exception: Exception?)
    }

    interface Presenter : SendCodeContract.Presenter, WebContract.Presenter {
        fun verifySmsCode(phone: String?, smsCode: String?, type: Int)
    }
}
