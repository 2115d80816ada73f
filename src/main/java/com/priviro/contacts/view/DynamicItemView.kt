/*
 * Compound view that inflates the topic details layout into itself, hides the like view and finds
 * its child views once in init. bind stores the topic and its feed position, fills every field and
 * gives the image grid the split picture list. Clicks on the author photo or a picture go to the
 * listener set by setDynamicClickListener, using the position from the last bind. Until a topic
 * and a listener are set, these clicks do nothing.
 */
package com.priviro.contacts.view

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.bc_base.util.ViewUtils
import com.priviro.circle.adapter.DynamicAdapter
import com.priviro.contacts.R
import com.priviro.contacts.adapter.DynamicImageAdapter
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.utils.EmptyUtils
import com.valrinor.framework.utils.format.DurationFormatter
import com.valrinor.framework.utils.glid.ImageLoader

/**
 * A topic in the circle feed (item_dynamic_layout): author, label, time, title, text, its pictures
 * three to a row and the comment count. It shows the topic header of the details screen
 * (activity_topic_details) without the follow button.
 */
class DynamicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val imageAdapter = DynamicImageAdapter(context)
    private var listener: DynamicAdapter.OnDynamicClickListener? = null
    /**
     * Set by bind. The photo click reads its uid, so that click is dropped until a topic with a
     * uid is bound.
     */
    private var dynamic: Dynamic? = null
    private var position = 0
    private val photo: ImageView
    private val nick: TextView
    private val label: TextView
    private val time: TextView
    private val title: TextView
    private val desc: TextView
    private val commentCount: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.activity_topic_details, this, true)
        ViewUtils.hide(findViewById(R.id.tv_like))
        // The !! makes a missing id in the inflated layout fail at construction rather than later
        // in bind.
        photo = findViewById(R.id.iv_photo)!!
        nick = findViewById(R.id.tv_nick)!!
        label = findViewById(R.id.user_tag)!!
        time = findViewById(R.id.tv_time)!!
        title = findViewById(R.id.tv_title)!!
        desc = findViewById(R.id.tv_desc)!!
        commentCount = findViewById(R.id.tv_comment_label)!!
        val images = findViewById<RecyclerView>(R.id.rv_image)!!
        // Lets the grid move with the scrolling parent instead of scrolling on its own.
        images.isNestedScrollingEnabled = false
        images.layoutManager = GridLayoutManager(context, 3)
        images.adapter = imageAdapter
        photo.setOnClickListener { dynamic?.uid?.let { listener?.itemPhotoClick(it) } }
        // The listener gets the whole current picture list, the tapped index and the topic's feed
        // position together.
        imageAdapter.addOnItemClickListener { _, index -> listener?.itemImageClick(imageAdapter.dataList, index, position) }
    }

    fun setDynamicClickListener(listener: DynamicAdapter.OnDynamicClickListener) {
        this.listener = listener
    }

    fun bind(dynamic: Dynamic, position: Int) {
        this.dynamic = dynamic
        this.position = position
        ImageLoader.loadResourceOrUrl(context, dynamic.photo, photo)
        nick.text = dynamic.nickname
        if (EmptyUtils.isEmpty(dynamic.label)) ViewUtils.hide(label) else ViewUtils.show(label)
        label.text = dynamic.label
        // c_time is in seconds
        time.text = DurationFormatter.formatDuration((dynamic.c_time ?: 0) * 1000, System.currentTimeMillis())
        title.text = dynamic.title
        desc.text = dynamic.content
        // imgs holds the picture URLs joined by ","
        imageAdapter.updateList(dynamic.imgs.orEmpty().split(",").filter { it.isNotEmpty() }.map { MediaItem(it, 0) }, true)
        commentCount.text = String.format("评论 %d", dynamic.comments_count ?: 0)
    }
}
