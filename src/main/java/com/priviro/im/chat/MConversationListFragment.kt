/*
 * Shows the chat library's conversation list under a router path, using its own adapter instead of
 * the default one. The adapter is built in onCreate and handed to the library through
 * onResolveAdapter, so that call depends on onCreate having run. The list view is looked up once
 * the view exists. The message and list-loading overrides only pass through to the base class. A
 * lazily built map caches views found by id and is emptied when the view is destroyed.
 */
package com.priviro.im.chat

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.im.R
import com.priviro.im.adapter.ConversationListAdapterEx
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imkit.fragment.IHistoryDataResultCallback
import io.rong.imkit.model.Event
import io.rong.imkit.widget.adapter.ConversationListAdapter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

@Route(path = "/chat/chat_fragment")
class MConversationListFragment : ConversationListFragment() {

    private var conversationAdapter: ConversationListAdapterEx? = null
    private lateinit var conversationListView: ListView

    private val systemMessageConversation: Conversation =
        Conversation.obtain(Conversation.ConversationType.PRIVATE, "1,2", "系统消息")
    private val noticeMessageConversation: Conversation =
        Conversation.obtain(Conversation.ConversationType.SYSTEM, "1,2", "公告消息")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached when it is created.
        conversationAdapter = ConversationListAdapterEx(context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        conversationListView = view.findViewById<View>(R.id.rc_list) as ListView
    }

    override fun onResolveAdapter(context: Context): ConversationListAdapter {
        // Throws NullPointerException if the library asks for the adapter before onCreate has
        // built it.
        return conversationAdapter!!
    }

    override fun getConversationList(
        conversationTypes: Array<out Conversation.ConversationType>?,
        callback: IHistoryDataResultCallback<MutableList<Conversation>>?
    ) {
        super.getConversationList(conversationTypes, callback)
    }

    override fun onEventMainThread(event: Event.OnReceiveMessageEvent) {
        super.onEventMainThread(event)
    }

    override fun onEventMainThread(message: Message) {
        super.onEventMainThread(message)
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Returns the cached view for pId, or else looks it up in the current view and caches it. A
     * null result is not cached, so the next call looks again.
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
        // Cached views belong to the destroyed hierarchy, so clearing them keeps a new view from
        // getting stale ones.
        viewCache?.clear()
    }

}
