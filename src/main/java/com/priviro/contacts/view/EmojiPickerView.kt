/*
 * Compound view that inflates an emoji pager with a fixed indicator and relays emoji picks and
 * delete presses from the pager adapter to a single listener supplied by the caller. The adapter's
 * listener is installed once in init and reads emojiClickListener at each event, so
 * setEmojiClickListener can be called at any time after construction. Until it is called, events
 * are dropped.
 */
package com.priviro.contacts.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.priviro.circle.entity.EmojiItem
import com.priviro.contacts.R
import com.priviro.contacts.adapter.EmojiPagerAdapter
import com.valrinor.framework.view.indicator.FixedIndicatorView
import com.valrinor.framework.view.indicator.IndicatorViewPager

class EmojiPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {


    private var emojiViewPagerAdapter: EmojiPagerAdapter? = null

    private var emojiClickListener: EmojiPagerAdapter.OnEmojiClickListener? = null

    init {
        // With attachToRoot true, the layout is added as children of this view and inflate returns
        // this view, so the lookups below search this view itself.
        val root = LayoutInflater.from(context).inflate(R.layout.emoji_picker_view, this, true)

        val viewPage = root.findViewById<ViewPager>(R.id.view_pager)
        val indicatorView = root.findViewById<FixedIndicatorView>(R.id.indicator)
        val indicatorViewPager = IndicatorViewPager(indicatorView, viewPage)
        emojiViewPagerAdapter = EmojiPagerAdapter()
        indicatorViewPager.setAdapter(emojiViewPagerAdapter)

        // forward adapter events to the listener set from outside
        emojiViewPagerAdapter?.setListener(object : EmojiPagerAdapter.OnEmojiClickListener {
            override fun onEmojiClick(emoji: EmojiItem?) {
                emojiClickListener?.onEmojiClick(emoji)
            }

            override fun onDelete() {
                emojiClickListener?.onDelete()
            }
        })
    }

    fun setEmojiClickListener(emojiClickListener: EmojiPagerAdapter.OnEmojiClickListener) {
        this.emojiClickListener = emojiClickListener
    }
}
