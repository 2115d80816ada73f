/*
 * Binds MemberBean entries into the same item_layout_contact rows for picking group members. Each
 * bind rebuilds the row from the entry: state view, letter header, name and avatar. In
 * multi-select mode a click flips the member's isSelect, mirrors it on the state view, then
 * forwards the click to the item click listener.
 */
package com.priviro.contacts.adapter

import android.content.Context
import android.view.View
import com.priviro.bc_base.adapter.ModelListAdapter
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutContactBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.glid.ImageLoader

class SelectMemberListAdapter(mContext: Context, singSelect: Boolean? = false) : ModelListAdapter<MemberBean, ListModel<MemberBean>>(mContext, ListModel()) {
    var mContext: Context = mContext

    var singSelect: Boolean? = singSelect
    /**
     * This is private and only ever set to true here, so in practice the header depends only on
     * each member's isTop flag.
     */
    private var isShowTitle: Boolean? = true

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_layout_contact
    }

    /**
     * singSelect must not be null; the !! checks here and below throw on null.
     */
    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>, realPosition: Int, contacts: MemberBean) {
        val c = baseViewHolder.binding as ItemLayoutContactBinding
        if (singSelect!!) {
            ViewUtils.hide(c.tvState)
        } else {
            ViewUtils.show(c.tvState)
            c.tvState.isSelected = contacts.isSelect
        }

        if (isShowTitle!! && contacts.isTop) {
            ViewUtils.show(c.tvLettersTitle)
        } else {
            ViewUtils.hide(c.tvLettersTitle)
        }
        c.tvLettersTitle.setText(contacts.firstLetter)
        // The remark takes precedence, and the nickname is used only when the remark is null.
        c.tvName.setText(contacts.remark ?: contacts.nickname)
        // The avatar is loaded with the stored mContext rather than the base adapter's context.
        ImageLoader.loadResourceOrUrl(mContext, contacts.photo, c.ivHeader)
        if (!singSelect!!) {
            baseViewHolder.itemView.setOnClickListener(View.OnClickListener {
                // The toggle happens only when a listener exists, so selection state and the
                // listener callback stay in step.
                onItemClickListener?.let { itemClickListener ->

                    contacts.apply {
                        isSelect = !this.isSelect
                        c.tvState.isSelected = isSelect
                    }
                    itemClickListener.onItemClick(baseViewHolder, realPosition)
                }
            })
        }
    }
}
