/*
 * Shows Fans entries as item_fans_layout rows with avatar and nickname. The type given at
 * construction decides, for all rows, whether the cancel-follow button is visible. Taps on that
 * button reach the base adapter's onItemViewClickListener with the button view and the row
 * position.
 */
package com.priviro.circle.adapter

import android.content.Context
import com.priviro.bc_base.entity.contact.Fans
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ItemFansLayoutBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.adapter.ListToAdapter
import com.valrinor.framework.utils.glid.ImageLoader

class FansAdapter(context: Context,val type: String) : ListToAdapter<Fans, List<Fans>>(context) {

    override fun onBindViewHolderHF(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: Fans?) {
        bindItem(holder, position, item)
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_fans_layout
    }

    protected fun bindItem(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int, item: Fans?) {
        val binding = holder?.binding as ItemFansLayoutBinding
        ImageLoader.loadResourceOrUrl(context, item?.photo, binding.ivPhoto)
        // Only type "1" shows the cancel-follow button; any other string hides it, which also
        // clears it on a recycled row that had it shown.
        if("1" == type){
            ViewUtils.show(binding.tvCancelFollow)
        }else {
            ViewUtils.hide(binding.tvCancelFollow) }
        binding.tvName.text = item?.nickName
        // The click handler is attached only if onItemViewClickListener is already set when the
        // row binds, so setting the listener later affects only rows bound after that.
        if (null != onItemViewClickListener) {
            binding.tvCancelFollow.setOnClickListener {
                onItemViewClickListener.onItemViewClick(holder, binding.tvCancelFollow, position)
            }
        }
    }
}
