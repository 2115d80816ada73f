/*
 * Pairs a presenter that loads a page selected by an Int type with a view that receives its
 * content as a String.
 */
package com.priviro.bc_base.contract

import com.valrinor.framework.abs.contract.BaseContract

interface WebContract {
    interface Presenter {
        fun loadWebPage(type: Int)
    }

    interface View : BaseContract.BaseView {
        fun loadWebPageSuccess(content: String)
    }
}
