/*
 * Renders group search results in item_layout_search_group rows, each with the group's group_name
 * and photo. As in the contact search adapter, the list may be null at construction.
 */
package com.priviro.contacts.adapter

import android.content.Context
import com.priviro.bc_base.entity.group.Group
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutSearchGroupBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.ImageLoader

class SearchGroupListAdapter(context: Context, adapterContactsList: List<Group>? = null) :
    ListToAdapter<Group, List<Group>>(context, adapterContactsList) {
    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>,
        realPosition: Int,
        contacts: Group
    ) {
        // The binding must be an ItemLayoutSearchGroupBinding, matching getItemLayoutId, or the
        // cast throws.
        var binding = baseViewHolder.binding as ItemLayoutSearchGroupBinding;

        // Unlike the contact adapters, there is no remark fallback; group_name is shown as it is.
        binding.tvName.text = contacts.group_name
        ImageLoader.loadResourceOrUrl(context, contacts.photo, binding.ivHeader)
    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_layout_search_group
    }

    /**
     * Always false, so even a null or empty result list is not reported as empty.
     */
    override fun isEmpty(): Boolean {
        return false
    }

}
