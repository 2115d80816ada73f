/*
 * The presenter's regetPwd(phone, password) is answered on the view by forPadSuccess, or by
 * forPadFailure with a nullable exception.
 */
package com.priviro.account.contract

import com.valrinor.framework.abs.contract.BaseContract

interface ForPwdContract {

    interface View : BaseContract.LoadingView {
        fun forPadSuccess()
        fun forPadFailure(exception: Exception?)
    }

    interface Presenter {
        fun regetPwd(phone: String?, password: String?)
    }
}
