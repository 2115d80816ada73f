/*
 * modifyPwd(old, new) on the presenter is answered by modifySuccess or modifyFailure;
 * ModifyPasswordActivity implements the view side.
 */
package com.priviro.account.contract

import com.valrinor.framework.abs.contract.BaseContract

interface ModifyPwdContract {

    interface View : BaseContract.LoadingView {
        fun modifySuccess()
        fun modifyFailure(exception: Exception?)
    }

    interface Presenter {
        fun modifyPwd(password: String?, newPassword: String?)
    }
}
