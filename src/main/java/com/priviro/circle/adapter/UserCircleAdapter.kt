package com.priviro.circle.adapter

import android.content.Context
import com.priviro.bc_base.entity.contact.UserCircleDetailModel
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemUserCircleBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.format.DurationFormatter
import com.valrinor.framework.utils.glid.ImageLoader

/**
 * The topics of a user's circle page (item_user_circle): the user's photo, the title, the comment
 * count and the time. The data is the whole page; its list gives the rows.
 */
class UserCircleAdapter(context: Context) : AbsRecyclerAdapter<UserCircleDetailModel.Topic, UserCircleDetailModel>(context) {

    private var model = UserCircleDetailModel()

    override fun getData(): UserCircleDetailModel = model

    override fun notifyDataChanged(data: UserCircleDetailModel?, isRefresh: Boolean) {
        model = data ?: UserCircleDetailModel()
        notifyListDataChanged(model.list, isRefresh)
    }

    // the header holds the user: once it is loaded, a user without topics is not empty
    override fun isEmpty(): Boolean = super.isEmpty() && model.uid == null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_user_circle

    override fun onBindViewHolderHF(holder: BaseViewHolder<*>, position: Int, topic: UserCircleDetailModel.Topic) {
        val binding = holder.binding as ItemUserCircleBinding
        ImageLoader.loadResourceOrUrl(context, model.photo, binding.ivPhoto)
        binding.tvTitle.text = topic.title
        binding.tvCommentCount.text = topic.comments_count.toString()
        // c_time is in seconds
        binding.tvTime.text = DurationFormatter.formatDuration(topic.c_time * 1000, System.currentTimeMillis())
    }
}
