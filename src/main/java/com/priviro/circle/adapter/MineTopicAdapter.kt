/*
 * Binds Dynamic entries into item_user_circle rows with a title, photo, comment count and relative
 * time. The constructor's type decides how the title is worded. onBindViewHolderHF delegates to
 * bindItem. Timestamps are converted from seconds to milliseconds before formatting against the
 * current clock. For example, a c_time of 1500 becomes 1,500,000 ms.
 */
package com.priviro.circle.adapter

import android.content.Context
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemUserCircleBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.format.DurationFormatter
import com.valrinor.framework.utils.glid.ImageLoader

public class MineTopicAdapter(context: Context,val type: String) : ListToAdapter<Dynamic, List<Dynamic>>(context){

    /**
     * This type parameter is the recycler view type, not the adapter's type property. It shadows
     * that property inside the method.
     */
    override fun getItemLayoutId(type: Int): Int {
        return R.layout.item_user_circle
    }

    protected fun bindItem(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, dynamic: Dynamic?) {
        val binding = baseViewHolder?.binding as ItemUserCircleBinding
        // Type "1" shows the plain title, any other type shows it as a reply
        if ("1" == type) {
            binding.tvTitle.setText(dynamic?.title)
        } else {
            binding.tvTitle.setText(String.format("回复：《%s》", dynamic?.title))
        }
        ImageLoader.loadResourceOrUrl(context, dynamic?.photo, binding.ivPhoto)
        // The count is turned into a string for display. The time line below needs c_time to be
        // non-null.
        binding.tvCommentCount.setText(dynamic?.comments_count.toString())
        // c_time is in seconds
        binding.tvTime.setText(DurationFormatter.formatDuration(dynamic?.c_time!! * 1000, System.currentTimeMillis()))
    }

    override fun onBindViewHolderHF(baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?, realPosition: Int, data: Dynamic?) {
        bindItem(baseViewHolder,realPosition,data)
    }
}
