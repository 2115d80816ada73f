/*
 * Builds a bottom-aligned address picker that starts on the first province, city and county, uses
 * the app's colours, and is one third of the screen height.
 */
package com.priviro.bc_base.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import com.priviro.bc_base.R
import com.valrinor.framework.utils.DensityUtils
import com.valrinor.framework.view.picker.framework.entity.Province
import com.valrinor.framework.view.picker.framework.picker.AddressPicker

object PickerUtils {
    fun createAddressPickerWindow(mContext: Context, provinces: List<Province>,
                            onAddressPickListener: AddressPicker.OnAddressPickListener?=null): AddressPicker {
        // The cast needs an Activity context; any other Context throws ClassCastException.
        val addressPicker = AddressPicker(mContext as Activity, provinces)
        addressPicker.setTopPadding(DensityUtils.dpToPx(mContext, 10f))
        // The first province must have a city with at least one county, and the list must not be
        // empty, or this indexing throws.
        addressPicker.setSelectedItem(provinces[0].areaName, provinces[0].cities[0].areaName, provinces[0].cities[0].counties[0].areaName)
        addressPicker.setOffset(2)
        addressPicker.setCycleDisable(true)
        addressPicker.setCancelTextColor(mContext.resources.getColor(R.color.black_99_color))
        addressPicker.setSubmitTextColor(mContext.resources.getColor(R.color.theme_text_color))
        addressPicker.setTitleText("选择地区")
        addressPicker.setTitleTextColor(mContext.resources.getColor(R.color.black_66_color))
        addressPicker.setTextColor(mContext.resources.getColor(R.color.theme_text_color), mContext.resources.getColor(R.color.black_66_color))
        addressPicker.setTextSize(15)
        addressPicker.setLineVisible(true)
        addressPicker.setLineRatio(0f)
        addressPicker.setItemPaddingTopBottom(10)
        // This is integer division, so on a 1920-pixel screen the picker is 640 pixels tall.
        addressPicker.setHeight(DensityUtils.getScreenHeight(mContext) / 3)
        addressPicker.setGravity(Gravity.BOTTOM)
        addressPicker.setOnAddressPickListener(onAddressPickListener)
        addressPicker.setBackgroundColor(mContext.resources.getColor(R.color.transparent))
        // The picker background is transparent, while its root view is painted white.
        val view=addressPicker.rootView
        view.setBackgroundColor(mContext.resources.getColor(R.color.white))
        return addressPicker
    }

}
