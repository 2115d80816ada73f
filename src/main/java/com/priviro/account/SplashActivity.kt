/*
 * Shows the splash layout and runs SplashTask through taskHelper. Both the success and the error
 * callback go to enterGuide, so GuideActivity always opens and receives the splash images.
 */
package com.priviro.account

import android.content.Intent
import com.priviro.account.task.SplashTask
import com.priviro.bc_base.entity.SplashAndAdImage
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.api.SimpleTaskCallback

class SplashActivity : BaseNoActionBarActivity<BaseContract.BasePresenter>() {

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash

    override fun onInit() {
        // 设置状态栏的颜色
        setLightMode(resources.getColor(R.color.transparent), false, true)

        taskHelper.execute(SplashTask(),
                object : SimpleTaskCallback<SplashAndAdImage>() {
                    override fun onSuccess3(task: Any, image: SplashAndAdImage?) {
                        enterGuide(image)
                    }
                    override fun onError3(task: Any, exception: Exception) {
                        super.onError3(task, exception)
                        // A failed load passes an empty SplashAndAdImage, while success may pass
                        // null.
                        enterGuide(SplashAndAdImage())
                    }
                })
    }

    /**
     * 跳转到GuideActivity
     */
    private fun enterGuide(image: SplashAndAdImage?) {
        var guide = Intent(this, GuideActivity::class.java)
        guide.putExtra("splashImages",image)
        startActivity(guide)
        // Finishing here keeps Back from returning to the splash screen.
        finish()
    }

}
