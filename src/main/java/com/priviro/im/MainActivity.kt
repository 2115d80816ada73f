/*
 * Hosts the conversation list as the single screen of this activity, with no presenter.
 */
package com.priviro.im

import android.support.v4.app.Fragment
import com.priviro.im.chat.MConversationListFragment
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract

class MainActivity : BaseActivity<BaseContract.BasePresenter>() {
    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun initialize() {
        // Places the fragment into the fl_container view of activity_main.
        addFragment(MConversationListFragment() as Fragment, R.id.fl_container)
    }
}
