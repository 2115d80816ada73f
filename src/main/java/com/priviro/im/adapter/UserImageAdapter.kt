/*
 * Shows one avatar per group member in item_user_image, loading each member's photo into the row's
 * image view. setMembers copies the given elements into its own list and refreshes every row, so
 * later changes to the caller's list do not show until it is passed again.
 */
package com.priviro.im.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.im.databinding.ItemUserImageBinding
import com.valrinor.framework.utils.glid.ImageLoader

/** The group chat's strip of members' avatars. */
class UserImageAdapter(private val context: Context) : RecyclerView.Adapter<UserImageAdapter.Holder>() {

    private val members = ArrayList<MemberBean>()

    fun setMembers(list: List<MemberBean>) {
        members.clear()
        members.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemUserImageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The photo is passed as it stands to ImageLoader.loadResourceOrUrl.
        ImageLoader.loadResourceOrUrl(context, members[position].photo, holder.binding.userImage)
    }

    class Holder(val binding: ItemUserImageBinding) : RecyclerView.ViewHolder(binding.root)
}
