/*
 * Lists Dynamic items in item_dynamic_layout rows. On each bind the item and its position go to
 * the row's dynamicItemView, along with the click listener held here. OnDynamicClickListener
 * carries two events: a tap on an image, reported with a media list and two indexes, and a tap on
 * a user photo, reported with a uid string.
 */
package com.priviro.circle.adapter

import android.content.Context
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemDynamicLayoutBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.imagepicker.bean.MediaItem

class DynamicAdapter(context: Context) : ListToAdapter<Dynamic, List<Dynamic>>(context) {

    /**
     * Null until setOnDynamicClickListener is called; rows bound before then get no listener from
     * this adapter.
     */
    private var onDynamicClickListener: OnDynamicClickListener? = null
    val hostContext = context

    override fun onBindViewHolderHF(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: Dynamic?) {
        bindItem(holder, position, item)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_dynamic_layout
    }

    protected fun bindItem(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: Dynamic?) {
        val binding = holder?.binding as ItemDynamicLayoutBinding
        // A null item leaves the recycled row exactly as it was last bound, including any listener
        // it already holds.
        item?.let { dynamic ->
            onDynamicClickListener?.let {
                // The listener is passed again on every bind, so a recycled row always carries the
                // current one once it has been set.
                binding.dynamicItemView.setDynamicClickListener(it)
            }
            binding.dynamicItemView.bind(dynamic, position)
        }
    }

    fun setOnDynamicClickListener(onDynamicClickListener: OnDynamicClickListener) {
        this.onDynamicClickListener = onDynamicClickListener
    }


    interface OnDynamicClickListener {
        fun itemImageClick(imgs: List<MediaItem>,index: Int,position: Int)
        fun itemPhotoClick(uid:String)
    }


}
