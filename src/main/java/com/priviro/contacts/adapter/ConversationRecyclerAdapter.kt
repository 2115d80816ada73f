/*
 * Shows found Rong IM conversations, one row each, inflated from item_layout_search_contact with
 * only the conversation title filled in. Taps and long presses on a row go to an optional
 * OnPortraitItemClick listener along with that row's conversation.
 */
package com.priviro.contacts.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemLayoutSearchContactBinding
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.adapter.ConversationListAdapter

/**
 * Rows of found conversations (title only). It shows the caller's list instance, which the caller
 * refills before notifyDataSetChanged.
 */
class ConversationRecyclerAdapter(val context: Context, private val list: ArrayList<UIConversation>?) :
    RecyclerView.Adapter<ConversationRecyclerAdapter.Holder>() {

    private var onPortraitItemClick: ConversationListAdapter.OnPortraitItemClick? = null

    fun setOnPortraitItemClick(listener: ConversationListAdapter.OnPortraitItemClick) {
        onPortraitItemClick = listener
    }

    class Holder(val binding: ItemLayoutSearchContactBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_layout_search_contact, parent, false))
    }

    /**
     * A null list gives zero rows, so the !! in onBindViewHolder is only reached when the list
     * exists.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val conversation = list!![position]
        holder.binding.tvName.text = conversation.uiConversationTitle
        // Listeners are set on every bind, so each captures the conversation at the row's current
        // position. With no listener set, a tap does nothing and a long press returns false,
        // leaving it unconsumed.
        holder.itemView.setOnClickListener { onPortraitItemClick?.onPortraitItemClick(it, conversation) }
        holder.itemView.setOnLongClickListener { onPortraitItemClick?.onPortraitItemLongClick(it, conversation) ?: false }
    }
}
