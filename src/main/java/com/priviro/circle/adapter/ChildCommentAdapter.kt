/*
 * Binds each Comment into an item_child_comment row, showing a speaker label and the comment text.
 * The base ListToAdapter calls onBindViewHolderHF for each row, which hands off to bindItem.
 * bindItem sends a long press on the text to the listener set through setChildRefreshListener, and
 * a plain tap to the base adapter's item click listener. The refresh listener is read when the
 * press happens, so it can be set after rows are bound.
 */
package com.priviro.circle.adapter

import android.content.Context
import com.priviro.bc_base.entity.contact.Comment
import com.priviro.bc_base.util.AppConfig
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemChildCommentBinding
import com.priviro.contacts.view.CommentView
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter

class ChildCommentAdapter(context: Context
): ListToAdapter<Comment, List<Comment>>(context) {

    /**
     * Null until setChildRefreshListener is called; while null, a long press is still consumed but
     * nothing is reported.
     */
    private var childRefreshListener: CommentView.ChildRefreshListener? = null

    override fun onBindViewHolderHF(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: Comment?) {
        bindItem(holder, position, item)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_child_comment
    }

    protected fun bindItem(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: Comment?) {
        val binding = holder?.binding as ItemChildCommentBinding
        val type = item?.type
        // Type 2 marks a reply, so the label names both the writer and the parent comment's
        // writer, as in "A 回复 B："; any other type shows only the writer, as in "A：".
        if(type == 2){
            binding.name.text = String.format("%s 回复 %s：",item?.nickname,item?.parent_nickname)
        } else {
            binding.name.text = String.format("%s：",item?.nickname)
        }
        binding.content.text = item?.content

        binding.content.setOnLongClickListener {
            // only the comment's author, or the user with id "22", triggers the listener
            if(item?.uid.equals(AppConfig.instance.getUser().userId) || AppConfig.instance.getUser().userId.equals("22")){
                childRefreshListener?.onRefresh(position)
            }
            // The long press is reported as handled, so the press does not also end in the click
            // listener below.
            true
        }
        binding.content.setOnClickListener {
            // The position is captured when the row is bound, so the click reports the row's
            // position as of its last bind.
            onItemClickListener?.onItemClick(holder, position)
        }
    }

    fun setChildRefreshListener(childRefreshListener: CommentView.ChildRefreshListener) {
        this.childRefreshListener = childRefreshListener
    }
}
