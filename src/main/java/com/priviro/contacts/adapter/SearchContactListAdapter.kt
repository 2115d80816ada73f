/*
 * Renders contact search results in item_layout_search_contact rows that show a name and a photo.
 * The result list may be omitted, in which case null is passed on to ListToAdapter.
 */
package com.priviro.contacts.adapter

import android.content.Context
import com.priviro.bc_base.entity.UserInfo
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutSearchContactBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.ImageLoader

class SearchContactListAdapter(context: Context, adapterContactsList: List<UserInfo>? = null) :
    ListToAdapter<UserInfo, List<UserInfo>>(context, adapterContactsList) {

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>,
        realPosition: Int,
        contacts: UserInfo
    ) {

        // The cast only succeeds with the binding for the layout returned by getItemLayoutId; any
        // other binding throws.
        var binding = baseViewHolder.binding as ItemLayoutSearchContactBinding


        // remark takes precedence; nickname is used only when remark is null.
        binding.tvName.text= contacts.remark?:contacts.nickname
        ImageLoader.loadResourceOrUrl(context, contacts.photo, binding.ivHeader)

    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_layout_search_contact
    }

    /**
     * Always false, so the adapter is never reported as empty, even with no results.
     */
    override fun isEmpty(): Boolean {
        return  false
    }
}
