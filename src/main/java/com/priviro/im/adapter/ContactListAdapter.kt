/*
 * Binds each Contacts entry of the ModelListAdapter list into item_layout_contact, and every row
 * uses that one layout whatever its type. The letter header is shown only on rows whose isTop is
 * set, so the order and flags the model supplies decide where headers appear.
 */
package com.priviro.im.adapter

import android.content.Context
import com.priviro.bc_base.adapter.ModelListAdapter
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutContactBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.glid.ImageLoader

/** The forward screen's contacts: a letter header over the first contact of each letter, avatar and name. */
class ContactListAdapter(context: Context) : ModelListAdapter<Contacts, ListModel<Contacts>>(context, ListModel()) {

    override fun getItemLayoutId(type: Int): Int = R.layout.item_layout_contact

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>, realPosition: Int, contacts: Contacts) {
        val c = baseViewHolder.binding as ItemLayoutContactBinding
        // The state label is hidden on every row of this list.
        ViewUtils.hide(c.tvState)
        if (contacts.isTop) ViewUtils.show(c.tvLettersTitle) else ViewUtils.hide(c.tvLettersTitle)
        c.tvLettersTitle.text = contacts.firstLetter
        // A null remark falls back to the nickname, but an empty remark is still shown as it is.
        c.tvName.text = contacts.remark ?: contacts.nickname
        ImageLoader.loadResourceOrUrl(context, contacts.photo, c.ivHeader)
    }
}
