/*
 * Shows notices about the user's own content as item_comment_mine_layout rows, each with avatar,
 * nickname, elapsed time, title, comment text and an action label. The type given at construction
 * picks the label for every row, so one adapter instance serves one kind of notice. Taps on the
 * reply button, the avatar and the nickname all go to the base adapter's onItemViewClickListener
 * along with the tapped view, so the receiver tells them apart by that view.
 */
package com.priviro.circle.adapter

import android.content.Context
import com.priviro.bc_base.entity.contact.CommentMine
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemCommentMineLayoutBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.format.DurationFormatter
import com.valrinor.framework.utils.glid.ImageLoader

class CommentMineAdapter(context: Context,val type: String) : ListToAdapter<CommentMine, List<CommentMine>>(context) {

    override fun onBindViewHolderHF(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: CommentMine?) {
        bindItem(holder, position, item)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_comment_mine_layout
    }

    protected fun bindItem(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: CommentMine?) {
        val binding = holder?.binding as ItemCommentMineLayoutBinding
        ImageLoader.loadResourceOrUrl(context,item?.photo, binding.ivPhoto)
        binding.tvNick.text = item?.nickname
        // c_time is multiplied by 1000 before it is compared with System.currentTimeMillis(), so a
        // c_time of 5 becomes 5000 ms.
        binding.tvTime.text = DurationFormatter.formatDuration(item?.c_time!!*1000,System.currentTimeMillis())
        binding.tvContent.text = item?.title
        binding.tvCommentContent.text = item?.content

        // Type "1" selects the label for a comment on a post; any other type string selects the
        // label for a reply to a comment.
        binding.tvCommentReply.text = if("1" == type)"评论了您的帖子" else "回复了您的评论"
        binding.tvReply.setOnClickListener {
            onItemViewClickListener.onItemViewClick(holder,it, position)
        }
        binding.ivPhoto.setOnClickListener{
            onItemViewClickListener.onItemViewClick(holder,it, position)
        }
        binding.tvNick.setOnClickListener{
            onItemViewClickListener.onItemViewClick(holder,it, position)
        }
    }
}
