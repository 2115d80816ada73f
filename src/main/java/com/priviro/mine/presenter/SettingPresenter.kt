/*
 * Serves the settings screen by delegating to two helper presenters built on the same view.
 * openPage passes a page type to the web presenter, and checkVersion asks the version presenter to
 * check, with or without a dialog.
 */
package com.priviro.mine.presenter

import android.arch.lifecycle.LifecycleOwner
import com.priviro.bc_base.presenter.UpdateVersonPresenter
import com.priviro.bc_base.presenter.WebPresenter
import com.priviro.mine.contract.SettingContract
import com.valrinor.framework.abs.presenter.BasePresenter

/**
 * Settings: fixed pages through WebPresenter and the version check through UpdateVersonPresenter,
 * both on the same view.
 */
class SettingPresenter(view: SettingContract.View) : BasePresenter<SettingContract.View>(view), SettingContract.Presenter {

    private val webPresenter = WebPresenter<SettingContract.View>(view)
    private val updateVersonPresenter = UpdateVersonPresenter<SettingContract.View>(view)

    /**
     * The helpers follow the owner's lifecycle only once registered here. With a null owner, or
     * one without a lifecycle, neither is registered.
     */
    override fun onCreate(owner: LifecycleOwner?) {
        super.onCreate(owner)
        owner?.lifecycle?.addObserver(webPresenter)
        owner?.lifecycle?.addObserver(updateVersonPresenter)
    }

    override fun openPage(type: Int) {
        webPresenter.loadWebPage(type)
    }

    override fun checkVersion(showDialog: Boolean) {
        updateVersonPresenter.getUpdateVerson(showDialog)
    }
}
