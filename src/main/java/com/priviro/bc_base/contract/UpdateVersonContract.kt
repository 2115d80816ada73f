/*
 * Pairs a presenter that requests the update version with a view that receives the resulting
 * ApkVersion or the Exception that stopped it.
 */
package com.priviro.bc_base.contract

import com.priviro.bc_base.entity.ApkVersion
import com.valrinor.framework.abs.contract.BaseContract

interface UpdateVersonContract {

    interface View : BaseContract.BaseView {

        fun getUpdateVersonSuccess(verson: ApkVersion)

        fun getUpdateVersonFailure(e: Exception)

    }

    interface Presenter {

        fun getUpdateVerson(isShowDialog: Boolean? = false)

    }

}
