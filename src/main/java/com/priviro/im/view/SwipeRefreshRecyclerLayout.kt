/*
 * A SwipeRefreshLayout that creates its own RecyclerView child and passes adapter, layout manager,
 * decoration and scroll calls on to it. A pull-down gesture reaches onRefresh and is reported as a
 * refresh from the start. Reaching the bottom of the list while it is idle is reported as a
 * refresh from the end. Both paths set refreshState to REFRESHING, and the end trigger fires again
 * only after a caller sets the state back to RESET through setRefreshState. Scroll listeners added
 * by callers are kept in a private list, and one internal listener calls each of them.
 */
package com.priviro.im.view

import android.content.Context
import android.os.Build
import android.support.v4.view.ViewCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * Swipe刷新RecyclerLayout
 */
class SwipeRefreshRecyclerLayout : SwipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener{

    lateinit var mRecyclerView: RecyclerView

    private var adapter: RecyclerView.Adapter<*>? = null
    private var onRefreshListener: OnRefreshListener? = null
    /**
     * Holds the iterator of the current onScrollStateChanged dispatch, so
     * removeCurrentOnScrollListener can remove the listener that is being called.
     */
    private var listenerIterator: MutableIterator<RecyclerView.OnScrollListener>? = null
    /**
     * Adapter position of the last visible item, updated only when scrolling becomes idle.
     */
    private var lastVisibleItem: Int = 0
    private var lastPositions: IntArray? = null
    private var refreshState = State.RESET
    private var refreshMode = Mode.START
    private val scrollListeners = ArrayList<RecyclerView.OnScrollListener>()


    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A new iterator is made for each state change, so listenerIterator always points into
            // the latest dispatch.
            listenerIterator = scrollListeners.iterator()
            while (listenerIterator!!.hasNext()) {
                listenerIterator?.apply {
                    next()?.onScrollStateChanged(recyclerView, newState)
                }
            }
            // Example: with 20 items and last visible position 19, 19 + 1 == 20. If the list also
            // cannot scroll further down, mode becomes END and onRefreshFromEnd is called.
            if (RecyclerView.SCROLL_STATE_IDLE == newState && refreshState == State.RESET) {
                updateLastVisibleItem()
                if (adapter != null) {
                    val lastItemIdx = lastVisibleItem + 1
                    if (adapter != null && lastItemIdx == adapter!!.itemCount) {
                        if (!isRefreshing) {
                            // canScrollVertically returns false once the bottom edge is reached.
                            if (!canScrollVertically(recyclerView)) {
                                refreshMode = Mode.END
                                refreshState = State.REFRESHING
                                onRefreshListener?.apply { onRefreshFromEnd() }

                            }

                        }
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // This loop does not set listenerIterator, so removeCurrentOnScrollListener acts on
            // the iterator from the last state change, not from this call.
            for (listener in scrollListeners) {
                listener.onScrolled(recyclerView, dx, dy)
            }
        }
    }

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init()
    }

    internal fun init() {
        mRecyclerView = RecyclerView(context)
        mRecyclerView.setHasFixedSize(true)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        mRecyclerView.layoutParams = params
        addView(mRecyclerView)
        // The base class's listener is this object, so pull gestures arrive in onRefresh. The
        // public setOnRefreshListener takes the nested interface and is a separate overload.
        super.setOnRefreshListener(this)
        mRecyclerView.addOnScrollListener(onScrollListener)

    }

    private fun canScrollVertically(view: RecyclerView): Boolean {
        // Below API 14, the view also counts as scrollable while scrollY is less than its height.
        if (Build.VERSION.SDK_INT < 14) {
            return ViewCompat.canScrollVertically(view, 1) || view.scrollY < view.height
        } else {
            return ViewCompat.canScrollVertically(view, 1)
        }
    }

    /**
     * 平滑滚动到指定位置
     * @param position 目标位置
     */
    fun smoothScrollToPosition(position: Int) {
        mRecyclerView.smoothScrollToPosition(position)
    }

    fun addOnScrollListener(l: RecyclerView.OnScrollListener) {
        scrollListeners.add(l)
    }

    fun removeOnScrollListener(l: RecyclerView.OnScrollListener) {
        scrollListeners.remove(l)
    }

    fun removeCurrentOnScrollListener() {
        // Does nothing if no state change has been dispatched yet.
        listenerIterator?.remove()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // The adapter is kept so the idle check can compare against its itemCount.
        this.adapter = adapter
        mRecyclerView.adapter = this.adapter
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        mRecyclerView.layoutManager = layoutManager
    }

    fun addItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration)
    }

    fun removeItemDecoration(decoration: RecyclerView.ItemDecoration) {
        mRecyclerView.removeItemDecoration(decoration)
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener) {
        this.onRefreshListener = onRefreshListener
    }

    fun getRefreshState(): State {
        return refreshState
    }

    private fun updateLastVisibleItem() {
        val layoutManager = mRecyclerView.layoutManager
        // Any other layout manager leaves lastVisibleItem unchanged.
        when (layoutManager) {
            is LinearLayoutManager -> lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                if (lastPositions == null) {
                    // The array is sized by spanCount the first time it is needed and is reused
                    // afterwards.
                    lastPositions = IntArray(layoutManager.spanCount)
                }
                layoutManager.findLastVisibleItemPositions(lastPositions!!)
                // Example: per-span positions [17, 19, 18] give 19.
                lastVisibleItem = findMax(lastPositions!!)
            }
        }
    }

    private fun findMax(positions: IntArray): Int {
        // Expects at least one element, and spanCount provides it.
        var max = positions[0]
        for (value in positions) {
            if (value > max) {
                max = value
            }
        }
        return max
    }

    fun setRefreshState(state: State) {
        refreshState = state
        // RESET hides the spinner; REFRESHING shows it.
        setRefreshing(state != State.RESET)
    }

    fun getRefreshMode(): Mode {
        return refreshMode

    }

    fun setRefreshMode(mode: Mode) {
        refreshMode = mode
    }

    override fun onRefresh() {
        refreshState = State.REFRESHING
        refreshMode = Mode.START
        onRefreshListener ?.apply {
            onRefreshFromStart()
        }
    }

    /**
     * Updates state and mode without showing the spinner or calling the listener.
     */
    fun onRefreshStart(mode: Mode) {
        refreshState = State.REFRESHING
        refreshMode = mode
    }

    enum class State {
        REFRESHING, RESET
    }

    enum class Mode {
        /**
         * This class itself only assigns START and END.
         */
        START, END, BOTH
    }

    interface OnRefreshListener {
        fun onRefreshFromStart()
        fun onRefreshFromEnd()
    }
}
