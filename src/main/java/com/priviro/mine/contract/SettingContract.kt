/*
 * The settings view merges the version-check and web-page view callbacks, and its presenter opens
 * pages by number and checks for a new version.
 */
package com.priviro.mine.contract

import com.priviro.bc_base.contract.UpdateVersonContract
import com.priviro.bc_base.contract.WebContract

interface SettingContract {

    interface View : UpdateVersonContract.View, WebContract.View

    interface Presenter {
        /** 2 opens "about us". */
        fun openPage(type: Int)
        fun checkVersion(showDialog: Boolean)
    }
}
