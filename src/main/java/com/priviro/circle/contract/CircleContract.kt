/*
 * Pairs a presenter call that loads Hudgens with a view callback receiving the list, which may be
 * null.
 */
package com.priviro.circle.contract

import com.priviro.bc_base.entity.Hudgens
import com.valrinor.framework.abs.contract.BaseContract

interface CircleContract {

    interface View : BaseContract.BaseView {
        fun loadHudgensSuccess(data: List<Hudgens>?)
    }

    interface Presenter {
        fun loadHudgens()
    }
}
