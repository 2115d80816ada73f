/*
 * Binds UserInfo entries into item_layout_contact rows for a contact picker. In multi-select mode
 * each row shows a state view, and a click flips the entry's isSelect before passing the click to
 * the adapter's item click listener. Single-select mode hides the state view and sets no click
 * listener here.
 */
package com.priviro.contacts.adapter

import android.content.Context
import android.view.View
import com.priviro.bc_base.adapter.ModelListAdapter
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutContactBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.glid.ImageLoader

class SelectContactListAdapter(context: Context, singSelect: Boolean? = false) : ModelListAdapter<UserInfo, ListModel<UserInfo>>(context, ListModel()) {

    var singSelect: Boolean? = singSelect

    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_layout_contact
    }

    var isShowTitle: Boolean? = true

    /**
     * Visibility and selection are reapplied from the entry on every bind, so a recycled row does
     * not show the previous entry's state; singSelect and isShowTitle must be non-null or the !!
     * calls throw.
     */
    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>, realPosition: Int, contacts: UserInfo) {
        val c = baseViewHolder.binding as ItemLayoutContactBinding
        if (singSelect!!) {
            ViewUtils.hide(c.tvState)
        } else {
            ViewUtils.show(c.tvState)
            c.tvState.isSelected = contacts.isSelect
        }

        // The letter header is shown only for entries flagged isTop, and only while isShowTitle is
        // true.
        if (isShowTitle!! && contacts.isTop) {
            ViewUtils.show(c.tvLettersTitle)
        } else {
            ViewUtils.hide(c.tvLettersTitle)
        }
        c.tvLettersTitle.setText(contacts.firstLetter)
        // A null remark falls back to the nickname, but an empty remark is still shown as is.
        c.tvName.setText(contacts.remark ?: contacts.nickname)
        ImageLoader.loadResourceOrUrl(context, contacts.photo, c.ivHeader)
        if (!singSelect!!) {
            baseViewHolder.itemView.setOnClickListener(View.OnClickListener {
                // With no listener set, a click does nothing, and the selection is not toggled
                // either.
                onItemClickListener?.let { it ->
                    contacts.apply {
                        this.isSelect = !isSelect
                        c.tvState.isSelected = this.isSelect
                    }
                    it.onItemClick(baseViewHolder, realPosition)
                }
            })
        }
    }
}
