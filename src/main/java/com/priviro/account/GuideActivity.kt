/*
 * Shows a paged guide of images from the launching intent, then starts AdActivity with the
 * intent's ad list and finishes. onInit chooses between showing the guide and starting AdActivity
 * at once. initViews binds the layout and builds the pager, and skips straight to AdActivity when
 * the guide list is null or empty. The button shows only on the last page. A "notice_start_main"
 * event also finishes the activity; onInit registers that listener and onDestroy removes it.
 */
package com.priviro.account

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.view.WindowManager
import com.priviro.account.adapter.SplashPagerAdapter
import com.priviro.account.binding.ActGuideBinding
import com.priviro.bc_base.entity.SplashAndAdImage
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.NotificationSettings
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.EventListener
import com.valrinor.framework.view.indicator.IndicatorViewPager

class GuideActivity : BaseNoActionBarActivity<BaseContract.BasePresenter>(),
	View.OnClickListener {

	private var binding: ActGuideBinding? = null
	private var adapter: SplashPagerAdapter? = null

	/**
	 * The extra is read once, on first access; splashAndAdImage throws if the intent has no
	 * "splashImages" extra.
	 */
	private val splashAndAdImageLazy = lazy {
		this.intent.getParcelableExtra<SplashAndAdImage>("splashImages")
	}


	override fun getLayoutResId(): Int = R.layout.act_guide

	override fun initPresenter(): BaseContract.BasePresenter? = null

	private fun initViews() {
		setLightMode(
			resources.getColor(R.color.transparent),
			true,
			false
		)
		// binding must be set before initViewPager, which dereferences it with !!.
		binding = rootDataBinding as ActGuideBinding
		binding!!.button.setOnClickListener(this)
		initViewPager()
		val images = splashAndAdImage.guidList
		if (images == null || images.isEmpty()) {
			startAdActivity()
		} else {
			adapter!!.images = images
			// With a single image, no page change ever happens to reveal the button, so it is
			// shown at once.
			showButton(images.size == 1)
		}
	}

	override fun onClick(v: View) {
		// Storing 8 makes the check in onInit skip the guide from now on, so both values
		// must stay equal.
		NotificationSettings.saveGuideVersion(8)
		startAdActivity()
	}

	private fun initViewPager() {
		adapter = SplashPagerAdapter(this)
		IndicatorViewPager(binding!!.guideIndicator, binding!!.viewPager).setAdapter(adapter)
		binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(
				position: Int,
				positionOffset: Float,
				positionOffsetPixels: Int
			) = Unit

			override fun onPageSelected(position: Int) {
				// For example, with 3 pages count - 1 is 2, so only the third page shows the
				// button.
				showButton(position == adapter!!.count - 1)
			}

			override fun onPageScrollStateChanged(state: Int) = Unit
		})
	}

	private fun showButton(is_show: Boolean) {
		if (is_show)
			binding!!.button.visibility = View.VISIBLE
		else
			binding!!.button.visibility = View.GONE
	}

	override fun onInit() {
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
		window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
		// The guide is shown only while the stored guide version is older than the current one
		if (8 > NotificationSettings.getGuideVersion())
			initViews()
		else
			startAdActivity()
		EventBus2.getInstance().register("notice_start_main", finishObserver)
	}

	/**
	 * This is initialized at construction, so it is ready by the time onInit registers it.
	 */
	private val finishObserver = EventListener<Any> { _, _ -> finish() }

	private fun startAdActivity() {
		startActivity(
			Intent(this@GuideActivity, AdActivity::class.java)
				.putParcelableArrayListExtra("adImageList", splashAndAdImage.adList)
		)
		// Finishing removes the guide from the back stack, so pressing back from AdActivity does
		// not return here.
		finish()
	}

	private val splashAndAdImage get() = splashAndAdImageLazy.value!!

	override fun onDestroy() {
		super.onDestroy()
		EventBus2.getInstance().unregister("notice_start_main", finishObserver)
	}
}
