/*
 * Binds Hudgens entries into rows built from item_hudgens_layout, showing a photo, an optional
 * label and a nickname. onBindViewHolderHF passes each row straight to bindItem. bindItem casts
 * the holder's binding to ItemHudgensLayoutBinding. That works because getItemLayoutId returns
 * that layout for every view type.
 */
package com.priviro.circle.adapter

import android.content.Context
import android.view.View
import com.priviro.bc_base.entity.Hudgens
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemHudgensLayoutBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.EmptyUtils
import com.valrinor.framework.utils.glid.ImageLoader

public class HudgensAdapter(context: Context) : ListToAdapter<Hudgens, List<Hudgens>>(context) {

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_hudgens_layout
    }

    protected fun bindItem(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, hudgens: Hudgens?) {
        val binding = baseViewHolder?.binding as ItemHudgensLayoutBinding
        // The photo value may name either a resource or a URL.
        ImageLoader.loadResourceOrUrl(context, hudgens?.photo, binding.ivPhoto)
        binding.tvLabel.setText(hudgens?.label)
        // The label view is hidden when there is no label
        if (EmptyUtils.isEmpty(hudgens?.label)) {
            binding.tvLabel.setVisibility(View.GONE)
        } else {
            // Visibility is set in both branches because holders are recycled. Otherwise a row
            // could stay hidden from an earlier item that had no label.
            binding.tvLabel.setVisibility(View.VISIBLE)
        }
        binding.tvName.setText(hudgens?.nickname)
    }

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: Hudgens?) {
        bindItem(baseViewHolder, realPosition, data)
    }
}
