/*
 * Supplies an indicator pager with its pages and dots from one list of SplashImage. Assigning
 * images replaces the list and calls notifyDataSetChanged, so the page count and dot count change
 * together. Both view methods reuse a convertView when one is given.
 */
package com.priviro.account.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.priviro.bc_base.entity.SplashImage
import com.valrinor.framework.view.indicator.IndicatorViewPager

/**
 * The first-run guide pages: one full-screen picture per image, a dot per page in the indicator.
 */
class SplashPagerAdapter(private val context: Context) : IndicatorViewPager.IndicatorViewPagerAdapter() {

    var images: List<SplashImage> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount() = images.size

    override fun getViewForTab(position: Int, convertView: View?, container: ViewGroup): View {
        // A recycled dot is returned unchanged; a new one gets 8 pixels of padding on each side.
        return convertView ?: TextView(context).apply {
            text = "●"
            gravity = Gravity.CENTER
            setPadding(8, 0, 8, 0)
        }
    }

    override fun getViewForPage(position: Int, convertView: View?, container: ViewGroup): View {
        // A convertView that is not an ImageView is ignored and a new one is made; CENTER_CROP
        // fills the page and cuts off the overflow.
        val view = convertView as? ImageView ?: ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // Glide loads the img of the image at this position into the reused or new view.
        Glide.with(context).load(images[position].img).into(view)
        return view
    }
}
