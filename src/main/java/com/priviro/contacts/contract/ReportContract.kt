/*
 * Pairs a presenter call that reports a cuid with a reason and view callbacks for success or
 * failure.
 */
package com.priviro.contacts.contract

import com.valrinor.framework.abs.contract.BaseContract

interface ReportContract {
    interface View:BaseContract.BaseView{
        fun reportSuccess()
        fun reportFailure(exception:Exception)
    }
    interface Presenter {
        /**举报*/
        fun report(cuid: String?,reason:String?)
    }
}
