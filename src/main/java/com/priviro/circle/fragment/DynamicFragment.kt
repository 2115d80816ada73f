/*
 * Shows a refreshable list of Dynamic items for a type string and sends taps on them to other
 * screens. One lazily built adapter serves the list, and onInit copies the type argument and
 * attaches the avatar and image callbacks. getDataSource builds a DynamicDataSource from whatever
 * type holds when it is called. Opening a topic uses startForResult, and its return reloads the
 * list.
 */
package com.priviro.circle.fragment

import android.content.Intent
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.circle.activity.TopicDetailsActivity
import com.priviro.circle.activity.UserCircleDetailsActivity
import com.priviro.circle.adapter.DynamicAdapter
import com.priviro.circle.dataSource.DynamicDataSource
import com.valrinor.framework.abs.BaseRecyclerFragment
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.imagepicker.ui.ImagePreviewActivity
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.utils.ActivityIntentBuilder
import org.jetbrains.anko.bundleOf

class DynamicFragment : BaseRecyclerFragment<Dynamic, List<Dynamic>>() {

    /**
     * Lazy, so getAdapter and onInit share one instance and the listener set in onInit stays on
     * the adapter being shown.
     */
    private val dynamicAdapter by lazy { DynamicAdapter(activity) }
    var type: String? = "1"

    override fun getAdapter(): AbsRecyclerAdapter<Dynamic, List<Dynamic>> {
        return dynamicAdapter
    }

    override fun getDataSource(): IAsyncDataSource<List<Dynamic>> {
        return DynamicDataSource(type)
    }

    override fun onInit() {
        // With no arguments type keeps "1"; with arguments lacking "type" it becomes null.
        arguments?.let { type = it.getString("type") }
        dynamicAdapter.setOnDynamicClickListener(object : DynamicAdapter.OnDynamicClickListener {
            override fun itemPhotoClick(uid: String) {
                ActivityIntentBuilder.forFragment(this@DynamicFragment).putStringExtra("cuid", uid).start(UserCircleDetailsActivity::class.java)
            }

            override fun itemImageClick(imageList: List<MediaItem>, index: Int, position: Int) {
                // -1 means no image was picked: open the topic itself
                if (index == -1) {
                    ActivityIntentBuilder.forFragment(this@DynamicFragment).putStringExtra("cid", dynamicAdapter.dataList[position].getCid()).startForResult(TopicDetailsActivity::class.java, TOPIC_DETAILS)
                } else {
                    // The images are copied into an ArrayList for the parcelable extra, and index
                    // picks the first image shown, e.g. index 2 opens on the third.
                    ActivityIntentBuilder.forFragment(this@DynamicFragment)
                            .putParcelableArrayListExtra("extra_image_items", ArrayList(imageList))
                            .putIntExtra("selected_image_position", index)
                            .putBooleanExtra("extra_from_items", true)
                            .start(ImagePreviewActivity::class.java)
                }
            }
        })
    }

    fun refresh(isTop: Boolean) {
        // Scrolls to the first row before reloading only when isTop is true.
        if (isTop) recyclerView.smoothScrollToPosition(0)
        super.refresh()
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        ActivityIntentBuilder.forFragment(this).putStringExtra("cid", dynamicAdapter.dataList[position].getCid()).startForResult(TopicDetailsActivity::class.java, TOPIC_DETAILS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on any result code, so changes made in the details screen show in the list.
        if (requestCode == TOPIC_DETAILS) refresh()
    }

    companion object {

        /**
         * Request code used by both startForResult calls and matched in onActivityResult.
         */
        const val TOPIC_DETAILS = 42

        fun newInstance(type: String): DynamicFragment {
            val fragment = DynamicFragment()
            fragment.arguments = bundleOf("type" to type)
            return fragment
        }
    }

}
