/*
 * senVerCode(phone, type) is answered on the loading view by vercodeSendSuccess, which carries a
 * nullable string, or by vercodeSendFailure.
 */
package com.priviro.account.contract

import com.valrinor.framework.abs.contract.BaseContract

interface SendCodeContract {

    interface View : BaseContract.LoadingView {
        fun vercodeSendSuccess(s: String?)
        fun vercodeSendFailure(exception: Exception?)
    }

    interface Presenter {
        fun senVerCode(mobilePhone: String?, type: Int)
    }
}
