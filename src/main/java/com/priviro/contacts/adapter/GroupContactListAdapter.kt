/*
 * Binds group member rows into item_layout_member through ModelListAdapter, which holds the
 * members in a ListModel that starts empty here. Each bound row shows the member's display name
 * and photo and, depending on the member type, a role tag. The from value decides in isEmpty
 * whether the base emptiness check applies.
 */
package com.priviro.contacts.adapter

import android.content.Context
import com.priviro.bc_base.adapter.ModelListAdapter
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutMemberBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.glid.ImageLoader

/**
 * from defaults to FROM_GROUP_INFO and, being a var, can be changed after construction to change
 * what isEmpty returns.
 */
class GroupContactListAdapter(context: Context, var from: String? = FROM_GROUP_INFO) :
    ModelListAdapter<MemberBean, ListModel<MemberBean>>(context, ListModel()) {
    companion object {
        /**
         * Only these two values are named here, and only FROM_GROUP_INFO is compared in isEmpty.
         */
        const val FROM_GROUP_INFO = "GroupInfo"
        const val FROM_SET_GROUP_ADMIN = "SetGroupAdmin"
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: MemberBean?
    ) {
        // The holder must be non-null and carry an ItemLayoutMemberBinding, otherwise the cast
        // throws.
        val binding = baseViewHolder?.binding as ItemLayoutMemberBinding;
        // nickname is shown only when remark is null; a null member leaves the name null.
        binding.tvName.text = data?.remark ?: data?.nickname
        ImageLoader.loadResourceOrUrl(context, data?.photo, binding.ivHeader)
        // Types 1 and 2 each set tvRole's background and text before showing it. Any other type,
        // or a null member, hides the tag so a recycled row does not keep an earlier one.
        when (data?.type) {
            1 -> {//群主
                binding.tvRole.setBackgroundResource(R.drawable.shape_lord_tag_bg)
                binding.tvRole.text = "群主"
                ViewUtils.show(binding.tvRole)
            }
            2 -> {//管理
                binding.tvRole.setBackgroundResource(R.drawable.shape_admin_tag_bg)
                binding.tvRole.text = "管理"
                ViewUtils.show(binding.tvRole)
            }
            else -> ViewUtils.hide(binding.tvRole)
        }
    }
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_layout_member
    }

    // When opened from group info the list is never treated as empty
    override fun isEmpty(): Boolean {
        // String?.equals is null-safe, so a null from, or FROM_SET_GROUP_ADMIN, falls through to
        // super.isEmpty().
        return if (from.equals(FROM_GROUP_INFO)) false
        else super.isEmpty()
    }
}
