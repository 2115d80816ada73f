/*
 * A bare activity that only supplies the activity_main layout; initialize does nothing and it runs
 * without a presenter.
 */
package com.priviro.contacts

import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract

class MainActivity : BaseActivity<BaseContract.BasePresenter>() {
    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun initialize() {
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }
}
