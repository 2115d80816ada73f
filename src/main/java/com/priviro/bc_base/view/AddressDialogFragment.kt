/*
 * Dialog that lets the user pick a province, city and county and passes the choice to a
 * caller-supplied callback. onCreate applies a bottom-sheet style and onStart pins the window to
 * the bottom at full width. initialize embeds the picker's view and wires the cancel and confirm
 * buttons. Confirm reads the picker's current selection and forwards it to the listener registered
 * through setOnAddressPickListener. If no listener was set, confirm only closes the dialog.
 */
package com.priviro.bc_base.view

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.ViewGroup
import com.priviro.bc_base.R
import com.priviro.bc_base.databinding.DialogRegionBinding
import com.priviro.bc_base.util.PickerUtils
import com.valrinor.framework.abs.AbsDialogFragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.data.ProvinceDTO
import com.valrinor.framework.view.picker.framework.entity.City
import com.valrinor.framework.view.picker.framework.entity.County
import com.valrinor.framework.view.picker.framework.entity.Province
import com.valrinor.framework.view.picker.framework.picker.AddressPicker

/**
 * 选择省市区
 */
class AddressDialogFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    private var binding: DialogRegionBinding? = null
    /**
     * Stays null until setOnAddressPickListener is called; the safe call on confirm then skips the
     * callback.
     */
    private var addressPickListener:AddressPicker.OnAddressPickListener?=null

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_region
    }

    override fun initialize() {
        binding = rootDataBinding as DialogRegionBinding
        // The picker is built over the full province list and kept by the confirm closure, so its
        // selection is still readable after the dialog closes.
        var picker = PickerUtils.createAddressPickerWindow(activity!!, ProvinceDTO.getProvinces())
        binding?.flContainer?.addView(picker.contentView)
        binding?.tvCancel?.setOnClickListener { dismissAllowingStateLoss() }
        binding?.tvConfirm?.setOnClickListener {
            dismissAllowingStateLoss()
            // The selection is taken at the moment of the tap, after dismissal is requested.
            addressPickListener?.onAddressPicked(picker.selectedProvince,picker.selectedCity,picker.selectedCounty)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists once super.onStart has run; the layout is set here so it
        // applies to the shown window.
        val window = dialog.window!!
        val wl = window.attributes
        wl.gravity = Gravity.BOTTOM
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    fun setOnAddressPickListener(onAddressPicked: (province: Province, city: City, county: County) -> Unit) {
        // Adapts the Kotlin lambda to the picker's listener interface; calling this again replaces
        // the earlier callback.
        this.addressPickListener = AddressPicker.OnAddressPickListener { province, city, county ->
            onAddressPicked(province, city, county)
        }
    }
}
