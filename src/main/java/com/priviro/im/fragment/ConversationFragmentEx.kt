/*
 * Conversation screen that, when set up from a URI, reads the conversation type from the last path
 * segment and the target from the targetId query parameter. For system conversations whose target
 * matches a fixed string, it hides and tears down the input extension. It then posts a task that
 * scrolls the message list to its last item 150 ms later. The input-toggle overrides only pass
 * through to the base class. A lazily built map caches views by id until the view is destroyed.
 */
package com.priviro.im.fragment

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.priviro.bc_base.util.ViewUtils
import com.priviro.im.R
import com.priviro.im.view.SwipeRefreshRecyclerLayout
import io.rong.imkit.RongExtension
import io.rong.imlib.model.Conversation
import java.util.Locale

class ConversationFragmentEx : MyConversationFragment() {

    private var targetId: String? = null
    private var conversationType: Conversation.ConversationType? = null

    override fun initFragment(uri: Uri?) {
        super.initFragment(uri)

        // Upper-casing with Locale.US makes the segment match enum names, so "private" becomes
        // "PRIVATE".
        val conversationTypeString = uri?.lastPathSegment?.toUpperCase(Locale.US)
        // valueOf throws IllegalArgumentException for an unknown segment or a null uri, since ""
        // names no constant.
        conversationType = Conversation.ConversationType.valueOf(conversationTypeString ?: "")
        targetId = uri?.getQueryParameter("targetId")

        // System conversations with these targets get no input extension
        if (conversationType == Conversation.ConversationType.SYSTEM && "1,2".contains(
                targetId!!
            )
        ) {
            val rongExtension =
                view?.findViewById<RongExtension>(R.id.rc_extension)
            ViewUtils.hide(rongExtension)
            // Besides hiding the extension, this also calls its onDestroy.
            rongExtension?.onDestroy()
        }
        // The cast throws if there is no view or if recycler_layout is not a
        // SwipeRefreshRecyclerLayout.
        val refreshLayout =
            view?.findViewById<View>(R.id.recycler_layout) as SwipeRefreshRecyclerLayout
        val cWidget = refreshLayout
        // Delayed by 150 ms instead of run now, so the scroll happens after this setup returns.
        handler.postDelayed(ScrollToBottom(cWidget), 150)
        val data = arguments
    }

    override fun onEditTextClick(editText: EditText?) {
        super.onEditTextClick(editText)
    }

    override fun onSendToggleClick(v: View?, text: String?) {
        super.onSendToggleClick(v, text)
    }

    override fun onPluginToggleClick(v: View?, extensionBoard: ViewGroup?) {
        super.onPluginToggleClick(v, extensionBoard)
    }

    override fun onEmoticonToggleClick(
        v: View?,
        extensionBoard: ViewGroup?
    ) {
        super.onEmoticonToggleClick(v, extensionBoard)
    }

    override fun onSwitchToggleClick(v: View?, inputBoard: ViewGroup?) {
        super.onSwitchToggleClick(v, inputBoard)
    }

    override fun onVoiceInputToggleTouch(
        v: View?,
        event: MotionEvent?
    ) {
        super.onVoiceInputToggleTouch(v, event)
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Same lookup-then-cache rule as the list fragment: misses are not stored.
     */
    fun findCachedView(pId:Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[pId] ?: view?.findViewById<View>(pId)?.also { cache[pId] = it }
    }

    fun clearViewCache() {

        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed hierarchy so a new view is looked up afresh.
        viewCache?.clear()
    }

    /**
     * Runnable holding the refresh layout, so the delayed scroll can reach its RecyclerView.
     */
    class ScrollToBottom(private val cWidget: SwipeRefreshRecyclerLayout) :
        Runnable {
        override fun run() {
            val layoutManager = cWidget.mRecyclerView.layoutManager
            if (layoutManager != null) {
                // Scrolls to the last index; with 10 items that is position 9.
                layoutManager.scrollToPosition(layoutManager.itemCount - 1)
            }
        }
    }
}
