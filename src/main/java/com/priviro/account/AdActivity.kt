/*
 * Shows a splash ad from the first image passed in the intent; tapping the ad opens its URL in a
 * web page. A main-looper handler reposts this Runnable each second while the activity is resumed
 * and leaves when the countdown ends. Leaving opens the main screen if a last login id is stored,
 * otherwise the login screen, and then finishes. A "notice_start_main" event also cancels the
 * countdown and finishes the activity.
 */
package com.priviro.account

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.account.databinding.ActivityAdBinding
import com.priviro.bc_base.WebViewActivity
import com.priviro.bc_base.entity.SplashImage
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.abs.contract.BaseContract.BasePresenter
import com.valrinor.framework.utils.NotificationSettings
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer

class AdActivity : BaseNoActionBarActivity<BasePresenter>(), Runnable {


    private var splashImage: SplashImage? = null

    private val binding by lazy { rootDataBinding as ActivityAdBinding }
    private val adImageList by lazy { intent.getParcelableArrayListExtra<SplashImage>("adImageList") }

    /**
     * run() decrements before it shows the value, so the ticks show 3, 2, 1, 0 and the tick after
     * that leaves the screen.
     */
    private var time = 4

    /**
     * "0" means no earlier login, and enterPage compares against it to choose a route.
     */
    private var lastLoginUserId = "0"

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Clears pending ticks before finishing so that a queued run() cannot call enterPage
     * afterwards.
     */
    private val observer = Observer<Any> { s, o ->
        handler.removeCallbacksAndMessages(null)
        finish()
    }

    override fun getLayoutResId() = R.layout.activity_ad

    override fun initPresenter(): BasePresenter? = null

    override fun onInit() {
        setLightMode(resources.getColor(R.color.transparent), false, true)

        lastLoginUserId = NotificationSettings.getString("last_login_user_id","0")

        // With no ad images there is nothing to show, so the screen is left at once.
        if (adImageList.isNullOrEmpty()) {
            enterPage()
        } else {
            splashImage = adImageList!![0]

            loadImageSplash(this, splashImage?.img, binding.ivCover)
        }


        binding.llSkip.setOnClickListener {
            enterPage()
        }

        binding.ivCover.setOnClickListener {
            if (splashImage == null) {
                return@setOnClickListener
            }
            WebViewActivity.start(this, splashImage?.url, "详情", 0)
        }

        EventBus2.getInstance().register("notice_start_main", observer)

    }

    private fun loadImageSplash(context: Context, url: String?, ivCover: ImageView) {
        // Falls back to the splash_ mipmap on error and sizes the request to the view's current
        // width and height.
        val options = RequestOptions()
                .error(R.mipmap.splash_).override(ivCover.width, ivCover.height)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // An empty URL is passed as null, so the load fails and the error image is shown.
        val realUrl = if (TextUtils.isEmpty(url)) null else url
        Glide.with(context)
                .asDrawable()
                .load(realUrl)
                .apply(options)
                .into(ivCover)
    }


    // Counts down once per second, then leaves the splash screen
    override fun run() {
        if (time > 0) {
            binding.tvTime.text = (--time).toString()
            handler.postDelayed(this, 1000)
        } else {
            enterPage()
        }
    }

    private fun enterPage() {
        if (lastLoginUserId != "0") {
            ARouter.getInstance().build("/app/main_activity").navigation()
        } else {
            ARouter.getInstance().build("/account/login_activity").navigation()


        }
        finish()
    }


    override fun onResume() {
        super.onResume()
        // Restarts the countdown on each resume, and onPause removes it again, so the timer runs
        // only while the screen is visible.
        handler.postDelayed(this, 1000)
    }


    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        EventBus2.getInstance().unregister("notice_start_main", observer)
    }

}
