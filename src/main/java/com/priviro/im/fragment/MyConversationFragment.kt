/*
 * Shows one conversation and pages back through its history. setUri can come before or after the
 * view exists, and whichever of setUri and onViewCreated finds both the URI and the view calls
 * initFragment. initFragment resets the paging cursor, loads historyMessageCount messages and
 * clears the unread state. Each pull-down at the start then loads remoteMessageCount messages
 * older than oldestMessageId. From onCreate to onDestroy the fragment listens on the event bus,
 * and new messages of its own conversation are appended and scrolled into view.
 */
package com.priviro.im.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.priviro.im.R
import com.priviro.im.adapter.MessageListAdapter
import com.priviro.im.view.SwipeRefreshRecyclerLayout
import io.rong.eventbus.EventBus
import io.rong.imkit.IExtensionClickListener
import io.rong.imkit.RongExtension
import io.rong.imkit.model.Event
import io.rong.imkit.model.UIMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.util.Locale

/**
 * One conversation: its messages in a SwipeRefreshRecyclerLayout (pull down for older ones) and the
 * input bar (RongExtension) under them. The conversation comes from the URI given to setUri,
 * rong://<package>/conversation/<type>?targetId=; sent and received messages arrive on the IM event
 * bus.
 */
open class MyConversationFragment : Fragment(), IExtensionClickListener, SwipeRefreshRecyclerLayout.OnRefreshListener {

    /**
     * Callbacks posted to this handler are dropped in onDestroyView.
     */
    val handler = Handler(Looper.getMainLooper())

    private var uri: Uri? = null
    private var historyMessageCount = 30
    private var remoteMessageCount = 10
    private var conversationType: Conversation.ConversationType? = null
    private var targetId: String? = null
    /**
     * This is the paging cursor. initFragment resets it to -1 for the first query, and each
     * successful load sets it to the id of the oldest message received.
     */
    private var oldestMessageId = -1
    private var adapter: MessageListAdapter? = null
    private var refreshLayout: SwipeRefreshRecyclerLayout? = null
    private var extension: RongExtension? = null

    /**
     * Before the view exists, only the URI is kept and onViewCreated later starts the
     * conversation. Once the view exists, the conversation starts at once.
     */
    fun setUri(uri: Uri) {
        this.uri = uri
        if (view != null) {
            initFragment(uri)
        }
    }

    /** How many messages the first load shows. */
    fun setHistoryMessageCount(count: Int) {
        historyMessageCount = count
    }

    /** How many older messages each pull-down loads. */
    fun setRemoteMessageCount(count: Int) {
        remoteMessageCount = count
    }

    /**
     * Open so that a subclass can supply its own adapter. It is called once per view, with an
     * empty list.
     */
    open fun onResolveAdapter(context: Context): MessageListAdapter = MessageListAdapter(context, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events are heard for the fragment's whole life,
        // not only while the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_conversation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! fails fast if the layout has no recycler_layout.
        val layout = view.findViewById<SwipeRefreshRecyclerLayout>(R.id.recycler_layout)!!
        layout.setLayoutManager(LinearLayoutManager(context))
        adapter = onResolveAdapter(context!!)
        layout.setAdapter(adapter)
        layout.setOnRefreshListener(this)
        refreshLayout = layout
        extension = view.findViewById(R.id.rc_extension)
        extension?.setFragment(this)
        extension?.setExtensionClickListener(this)
        // Covers the case where setUri was called before the view existed.
        uri?.let { initFragment(it) }
    }

    /** Reads the conversation from the URI, attaches the input bar to it and loads its newest messages. */
    open fun initFragment(uri: Uri?) {
        // For example, a path ending in /conversation/private gives "private" and then PRIVATE;
        // valueOf throws for a name the enum lacks. Locale.US keeps the uppercasing independent of
        // the device language. A null uri or path returns early and keeps the previous
        // conversation.
        val type = uri?.lastPathSegment ?: return
        conversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US))
        targetId = uri.getQueryParameter("targetId")
        extension?.setConversation(conversationType, targetId)
        oldestMessageId = -1
        loadOlder(historyMessageCount)
        // Opening the conversation marks all its messages read. The callback is null, so a failure
        // goes unnoticed.
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null)
    }

    private fun loadOlder(count: Int) {
        // Asks for count messages before oldestMessageId in this conversation.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, count,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(messages: List<Message>?) {
                        // Both outcomes reset the pull-down state, so the spinner stops even when
                        // nothing came back.
                        refreshLayout?.setRefreshState(SwipeRefreshRecyclerLayout.State.RESET)
                        // An empty or null result keeps the cursor, so the next pull asks for the
                        // same range again.
                        if (messages == null || messages.isEmpty()) {
                            return
                        }
                        // The list is handled as newest first: its last item is the oldest and
                        // becomes the cursor, and reversed() hands the adapter oldest first. For
                        // example, ids 50, 49, 48 set the cursor to 48 and add 48, 49, 50.
                        oldestMessageId = messages[messages.size - 1].messageId
                        adapter?.addOlder(messages.reversed().map { UIMessage.obtain(it) })
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        refreshLayout?.setRefreshState(SwipeRefreshRecyclerLayout.State.RESET)
                    }
                })
    }

    override fun onRefreshFromStart() {
        loadOlder(remoteMessageCount)
    }

    override fun onRefreshFromEnd() {
        // Only older history is paged, so a pull at the end just resets the state.
        refreshLayout?.setRefreshState(SwipeRefreshRecyclerLayout.State.RESET)
    }

    /** A message received in this conversation. */
    fun onEventMainThread(event: Event.OnReceiveMessageEvent) {
        // Unread is cleared only for messages of the open conversation, because showMessage
        // returns false for any other.
        if (showMessage(event.message)) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null)
        }
    }

    /** A message sent in this conversation. */
    fun onEventMainThread(message: Message) {
        // Sent messages come on the bus as a bare Message rather than an event.
        showMessage(message)
    }

    private fun showMessage(message: Message): Boolean {
        // Before initFragment runs, conversationType is null, so no message matches.
        if (message.conversationType != conversationType || message.targetId != targetId) {
            return false
        }
        // Scrolls to the last item only when addMessage returns true. For every matching message,
        // true is returned either way.
        if (adapter?.addMessage(UIMessage.obtain(message)) == true) {
            refreshLayout?.mRecyclerView?.scrollToPosition(adapter!!.itemCount - 1)
        }
        return true
    }

    /**
     * The input bar's click callbacks do nothing here. As overrides in an open class, they stay
     * open for subclasses.
     */
    override fun onEditTextClick(editText: EditText?) {
    }

    override fun onSendToggleClick(v: View?, text: String?) {
    }

    override fun onPluginToggleClick(v: View?, extensionBoard: ViewGroup?) {
    }

    override fun onEmoticonToggleClick(v: View?, extensionBoard: ViewGroup?) {
    }

    override fun onSwitchToggleClick(v: View?, inputBoard: ViewGroup?) {
    }

    override fun onVoiceInputToggleTouch(v: View?, event: MotionEvent?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to the input bar as well.
        extension?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Pending posts are dropped and the input bar is torn down before the view goes away.
        handler.removeCallbacksAndMessages(null)
        extension?.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
