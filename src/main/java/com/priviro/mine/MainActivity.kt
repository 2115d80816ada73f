/*
 * Hosts one MineFragment in the fl_content container and forwards every activity result to it. The
 * fragment's screens are started for a result with this activity as the caller, so their results
 * arrive here first.
 */
package com.priviro.mine

import android.content.Intent
import com.priviro.mine.databinding.ActivityMainBinding
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.abs.contract.BaseContract

class MainActivity : BaseNoActionBarActivity<BaseContract.BasePresenter>() {
    override fun initPresenter(): BaseContract.BasePresenter {
        TODO("not implemented")
    }

    override fun getLayoutResId(): Int = R.layout.activity_main

    private val binding by lazy { rootDataBinding as ActivityMainBinding }
    /**
     * Stays null until onInit runs; a result that arrives before then is not forwarded.
     */
    private var mineFragment: MineFragment? = null
    override fun onInit() {
        mineFragment = MineFragment()
        addFragment(mineFragment, R.id.fl_content)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mineFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
