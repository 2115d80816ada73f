/*
 * When run, scrolls the layout's recycler view to its last item, or does nothing if no layout
 * manager is attached.
 */
package com.priviro.im.fragment

import android.support.v7.widget.RecyclerView
import com.priviro.im.view.SwipeRefreshRecyclerLayout

class ScrollToBottomRunnable(
        private val layout: SwipeRefreshRecyclerLayout
) : Runnable {
    override fun run() {
        val layoutManager: RecyclerView.LayoutManager? = layout.mRecyclerView.layoutManager
        layoutManager?.run {
            scrollToPosition(itemCount - 1)
        }
    }
}
