/*
 * Shows a list of UserInfo contacts in item_layout_member rows, each with the contact's remark or
 * nickname and photo. The list is handed straight to ListToAdapter at construction.
 */
package com.priviro.contacts.adapter

import android.content.Context
import com.priviro.bc_base.entity.UserInfo
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutMemberBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.ImageLoader

class MemberListAdapter (context: Context,contactList:List<UserInfo>):ListToAdapter<UserInfo, List<UserInfo>>(context,contactList){
    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>,
        realPosition: Int,
        contacts: UserInfo
    ) {
        // The holder's binding must be an ItemLayoutMemberBinding, matching getItemLayoutId, or
        // the cast throws.
        val binding = baseViewHolder.binding as ItemLayoutMemberBinding;
        // remark takes precedence; nickname fills in only when remark is null.
        binding.tvName.text = contacts.remark?:contacts.nickname
        ImageLoader.loadResourceOrUrl(context, contacts.photo, binding.ivHeader)
    }

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_layout_member
    }

    /**
     * Always false, so the adapter never reports itself empty, whatever contactList holds.
     */
    override fun isEmpty(): Boolean {
        return false
    }
}
