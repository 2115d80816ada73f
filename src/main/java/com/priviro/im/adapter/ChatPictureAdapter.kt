/*
 * Lays out chat images and videos as a four-column grid of square cells, broken up by time-header
 * rows, with an optional selection mode. Each row's type comes from the message's type field, and
 * binding sizes every picture cell from values computed once at construction. Selection lives in
 * each TimeMessage's isSelect flag, which the checkbox toggles and reports to selectListener.
 */
package com.priviro.im.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.priviro.bc_base.util.ViewUtils
import com.priviro.im.R
import com.priviro.im.databinding.ItemChartPicBinding
import com.priviro.im.databinding.ItemChartTimeBinding
import com.priviro.im.entity.TimeMessage
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.DensityUtils
import com.valrinor.framework.utils.glid.ImageLoader
import io.rong.message.ImageMessage
import io.rong.message.SightMessage

class ChatPictureAdapter(context: Context) : ListToAdapter<TimeMessage, List<TimeMessage>>(context) {

    var isSelect = false
    var selectListener: OnSelectListener? = null
    private var itemSize = 0
    private var margin = 0

    init {
        // Four square items per row, screen width minus 40dp of spacing
        val space = DensityUtils.dpToPx(context, 40f)
        itemSize = (DensityUtils.getScreenWidth(context) - space) / 4
        // Each cell gets 5dp on all sides, so a row of four uses 40dp of margin, matching the
        // space subtracted; on a 1080px screen at 3x density, (1080 - 120) / 4 = 240px.
        margin = DensityUtils.dpToPx(context, 5f)
    }

    override fun getItemViewTypeHF(position: Int): Int {
        // Type 1 marks a time header; every other message becomes a picture cell.
        return if (dataList[position].type == 1) ITEM_TIME else ITEM_DEFAULT
    }

    override fun getItemLayoutId(position: Int): Int {
        return if (position == ITEM_TIME)
            R.layout.item_chart_time
        else
            R.layout.item_chart_pic
    }

    override fun onBindViewHolderHF(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, message: TimeMessage?) {
        if (message != null && message.type == 1) {
            val binding = holder?.binding as ItemChartTimeBinding
            binding.tvChatTime.text = message.time
        } else {
            val binding = holder?.binding as ItemChartPicBinding
            val rootParam = binding.root.layoutParams as RecyclerView.LayoutParams
            rootParam.width = itemSize
            rootParam.height = itemSize
            rootParam.setMargins(margin, margin, margin, margin)

            // A change to isSelect shows or hides checkboxes only as items are rebound.
            binding.chSelect.visibility = if (isSelect) View.VISIBLE else View.GONE
            binding.chSelect.isSelected = message?.isSelect!!
            binding.chSelect.setOnClickListener {
                it.isSelected = !it.isSelected
                // Storing the state in the message lets a recycled view restore it on rebind; the
                // position passed on is the one captured at bind time.
                message.isSelect = it.isSelected
                selectListener?.onSelect(it.isSelected, message, position)
            }

            val content = message.message?.content
            if (content is ImageMessage) {
                ViewUtils.hide(binding.tvDuration)
                ViewUtils.hide(binding.playCoverImage)
                ImageLoader.loadCenterCropImage(context, content.remoteUri.toString(), binding.coverImage)
            } else {
                ViewUtils.show(binding.tvDuration)
                ViewUtils.show(binding.playCoverImage)
                val sight = content as SightMessage
                // Duration is in seconds, so 125 shows as 02:05.
                binding.tvDuration.text = String.format("%02d:%02d", sight.duration / 60, sight.duration % 60)
                ImageLoader.loadCenterCropImage(context, sight.thumbUri.toString(), binding.coverImage)
            }
        }
    }

    interface OnSelectListener {
        fun onSelect(isChecked: Boolean, data: TimeMessage, realPosition: Int)
    }

    companion object {
        const val ITEM_TIME = 3
        const val ITEM_DEFAULT = 4
    }
}
