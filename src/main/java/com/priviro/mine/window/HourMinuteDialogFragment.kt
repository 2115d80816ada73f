package com.priviro.mine.window

import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.NumberPicker
import com.priviro.mine.R
import com.priviro.mine.databinding.FragmentTimeHourMinuteBinding
import com.valrinor.framework.abs.AbsDialogFragment
import com.valrinor.framework.abs.contract.BaseContract

/**
 * Picks the do-not-disturb hours: a start hour 00-23 and an end hour after it; an end on the next
 * day is given past 24 (23 to 07 is "23" and "31").
 */
class HourMinuteDialogFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    private val binding by lazy { rootDataBinding as FragmentTimeHourMinuteBinding }
    private var selectDateListener: ((startHour: String, endHour: String) -> Unit)? = null

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun getLayoutResId() = R.layout.fragment_time_hour_minute

    override fun initialize() {
        binding.npStartHour.minValue = 0
        binding.npStartHour.maxValue = 23
        binding.npStartHour.value = 23
        binding.npStartHour.setFormatter { String.format("%02d:00", it) }
        binding.npStartHour.setOnValueChangedListener { _, _, start -> setEndRange(start) }
        binding.npEndHour.setFormatter { String.format("%02d:00", it % 24) }
        setEndRange(23)
        binding.npEndHour.value = 31
        // The layout binds both buttons to onClickEvent (a listener set on the views directly
        // would be replaced when the binding runs).
        binding.onClickEvent = View.OnClickListener { v ->
            if (v.id == R.id.tv_confirm) {
                selectDateListener?.invoke(String.format("%02d", binding.npStartHour.value), String.format("%02d", binding.npEndHour.value))
            }
            dismiss()
        }
    }

    private fun setEndRange(start: Int) {
        val picker: NumberPicker = binding.npEndHour
        val end = picker.value
        picker.minValue = start + 1
        picker.maxValue = start + 24
        picker.value = end.coerceIn(start + 1, start + 24)
    }

    fun setSelectDateListener(listener: (startHour: String, endHour: String) -> Unit) {
        selectDateListener = listener
    }

    fun show(manager: FragmentManager) {
        show(manager, "HourMinuteDialogFragment")
    }
}
