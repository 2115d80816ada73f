package com.valrinor.framework.abs;

import com.valrinor.framework.abs.contract.BaseContract;

/**
 * Description：不使用默认toolbar的activity
 */

public abstract class BaseNoActionBarActivity<PRESENTER extends BaseContract.BasePresenter> extends BaseActivity<PRESENTER> {
    /**
     * The default toolbar is removed before onInit(), so subclasses build their own bar.
     */
    @Override
    protected void initialize() {
        appBarLayout.removeView(flToolbar);//删除默认toolbar
        onInit();
    }

    protected abstract void onInit();
}
