/*
 * Asks the task helper to run a HudgensTask and hands its list, possibly null, to the view's
 * loadHudgensSuccess; no start or error hooks are overridden, so those follow SimpleTaskCallback's
 * defaults.
 */
package com.priviro.circle.presenter

import com.priviro.bc_base.entity.Hudgens
import com.priviro.circle.contract.CircleContract
import com.priviro.circle.task.HudgensTask
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

class CirclePresenter(view: CircleContract.View) : BasePresenter<CircleContract.View>(view), CircleContract.Presenter {

    override fun loadHudgens() {
        taskHelper.execute(HudgensTask(), object : SimpleTaskCallback<List<Hudgens>>() {
            override fun onSuccess3(tag: Any?, result: List<Hudgens>?) {
                loadingView.loadHudgensSuccess(result)
            }
        })
    }
}
