package com.priviro.circle.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.priviro.bc_base.entity.contact.Comment
import com.priviro.bc_base.entity.contact.CommentModel
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.databinding.CommentViewBinding
import com.priviro.contacts.view.CommentView
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.format.DurationFormatter
import com.valrinor.framework.utils.glid.ImageLoader

/**
 * The comments of a topic (layout comment_view), each with its replies below it: the first
 * COLLAPSED_REPLIES while collapsed, all of them once the comment is expanded. The data is the
 * whole CommentModel; its commentsList gives the rows.
 */
class CommentAdapter(context: Context) : AbsRecyclerAdapter<Comment, CommentModel>(context) {

    var commentModel: CommentModel = CommentModel()
    private var childItemClickListener: ChildItemClickListener? = null

    override fun getData(): CommentModel = commentModel

    override fun notifyDataChanged(data: CommentModel?, isRefresh: Boolean) {
        commentModel = data ?: CommentModel()
        notifyListDataChanged(commentModel.commentsList, true)
    }

    // the header holds the topic: once it is loaded, a topic without comments is not empty
    override fun isEmpty(): Boolean = super.isEmpty() && commentModel.cid.isEmpty()

    override fun getItemLayoutId(viewType: Int): Int = R.layout.comment_view

    override fun onBindViewHolderHF(holder: BaseViewHolder<*>, position: Int, comment: Comment) {
        val binding = holder.binding as CommentViewBinding
        ImageLoader.loadResourceOrUrl(context, comment.photo, binding.photoImage)
        binding.nickText.text = comment.nickname
        // the topic's author is tagged
        if (comment.uid == commentModel.uid) ViewUtils.show(binding.userTagText) else ViewUtils.hide(binding.userTagText)
        binding.timeText.text = DurationFormatter.formatDuration((comment.c_time ?: 0) * 1000, System.currentTimeMillis())
        binding.contentText.text = comment.content
        // only one's own comment offers "删除"
        if (comment.uid == AppConfig.instance.getUser().userId) ViewUtils.show(binding.deleteText) else ViewUtils.hide(binding.deleteText)
        binding.deleteText.setOnClickListener { childItemClickListener?.onDeleteClick(position) }
        val viewClick = View.OnClickListener { onItemViewClickListener?.onItemViewClick(holder as BindingViewHolder<*>, it, position) }
        binding.commentIcon.setOnClickListener(viewClick)
        binding.photoImage.setOnClickListener(viewClick)
        binding.nickText.setOnClickListener(viewClick)

        val replies = comment.list.orEmpty()
        if (replies.isEmpty()) {
            ViewUtils.hide(binding.commentLayout)
            return
        }
        ViewUtils.show(binding.commentLayout)
        val childAdapter = ChildCommentAdapter(context)
        binding.repliesList.layoutManager = LinearLayoutManager(context)
        binding.repliesList.adapter = childAdapter
        childAdapter.updateList(if (comment.isExpand) replies else replies.take(COLLAPSED_REPLIES), true)
        // a long press on one's own reply asks to delete it, a tap replies to it
        childAdapter.setChildRefreshListener(object : CommentView.ChildRefreshListener {
            override fun onRefresh(childPosition: Int) {
                childItemClickListener?.onDeleteChildClick(position, childPosition)
            }
        })
        childAdapter.addOnItemClickListener { _, childPosition -> childItemClickListener?.onReplyChildClick(position, childPosition) }
        if (comment.isExpand || replies.size <= COLLAPSED_REPLIES) {
            ViewUtils.hide(binding.replyCountText)
        } else {
            ViewUtils.show(binding.replyCountText)
            binding.replyCountText.text = String.format("共%d条回复", replies.size)
            binding.replyCountText.setOnClickListener {
                comment.isExpand = true
                notifyItemChanged(position + headerLayoutCount)
            }
        }
    }

    fun setChildItemClickListener(listener: ChildItemClickListener) {
        childItemClickListener = listener
    }

    interface ChildItemClickListener {
        /** delete the comment at position */
        fun onDeleteClick(position: Int)

        fun onDeleteChildClick(groupPosition: Int, childPosition: Int)

        fun onReplyChildClick(groupPosition: Int, childPosition: Int)
    }

    companion object {
        const val COLLAPSED_REPLIES = 2
    }
}
