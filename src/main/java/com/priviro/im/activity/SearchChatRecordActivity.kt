/*
 * Searches one conversation's local chat history for messages whose sender name, or text body for
 * text messages, contains the keyword typed in the search box, and shows the matches in a
 * pull-to-refresh list. Each load disposes the previous stream and starts a new one whose Flowable
 * asks fetchHistory for pages of ten messages, going back from the lastMsgTime cursor. When a page
 * yields no match, it fetches further pages, up to a round limit. Matches are put at the top of
 * the shared messages list. Typing or the search key restarts the search from cursor 0, and
 * pulling down continues from the current cursor.
 */
package com.priviro.im.activity

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.im.R
import com.priviro.im.adapter.MessageListAdapter
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.shizhefei.view.coolrefreshview.OnPullListener
import com.shizhefei.view.coolrefreshview.header.MaterialHeader
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.presenter.AbsActivity
import com.valrinor.framework.utils.RxUtils
import com.valrinor.framework.utils.SimpleTextWatcher
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.disposables.Disposable
import io.rong.imkit.model.UIMessage
import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/**
 * 本地消息记录搜索
 */
@Route(path = "/chat/search_chat_record_activity")
class SearchChatRecordActivity : AbsActivity<BaseContract.BasePresenter>() {

    private var refreshView: CoolRefreshView? = null
    private var messageAdapter: MessageListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var titleLayout: FrameLayout? = null
    private var bottomLayout: FrameLayout? = null
    private var searchView: EditText? = null

    /**
     * Read from the launching intent in initArguments; every history request is scoped to this
     * conversation.
     */
    private var conversationType: Conversation.ConversationType? = null
    private var targetId: String? = null

    /**
     * Paging cursor: fetchHistory advances it after each non-empty page, and a value of 0 makes
     * loadMessages clear earlier results instead of adding to them.
     */
    private var lastMsgTime: Long = 0
    /**
     * Counts the follow-up pages fetched in the current load; loadMessages resets it to 0.
     */
    private var searchRound = 0
    private var layoutManager: LinearLayoutManager? = null

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    private var disposable: Disposable? = null

    /**
     * Marks the result list of the newest load; volatile so the history callbacks see the latest
     * assignment and older chains can tell they are stale.
     */
    @Volatile
    private var activeList: ArrayList<UIMessage>? = null

    /**
     * Only these message type names are passed to each history request, so other types never reach
     * the filter.
     */
    private val messageTypes = ArrayList<String>()

    init {
        //将需要显示的消息类型都加入进来
        messageTypes.add("RC:TxtMsg")
        messageTypes.add("RC:VcMsg")
        messageTypes.add("RC:ImgMsg")
        messageTypes.add("RC:ImgTextMsg")
        messageTypes.add("RC:FileMsg")
        messageTypes.add("RC:LBSMsg")
        messageTypes.add("RC:SightMsg")
        messageTypes.add("RC:PSImgTxtMsg")
        messageTypes.add("RC:PSMultiImgTxtMsg")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_chat_record_layout)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        searchView = findViewById(R.id.et_search)
        refreshView = findViewById(R.id.funnyRefreshView)
        recyclerView = findViewById(R.id.recycler_view)
        titleLayout = findViewById(R.id.fl_title)
        bottomLayout = findViewById(R.id.fl_bottom)
        recyclerView!!.setItemAnimator(DefaultItemAnimator())
        layoutManager = LinearLayoutManager(this)
        layoutManager?.orientation = LinearLayoutManager.VERTICAL
        recyclerView!!.setLayoutManager(layoutManager)

        refreshView?.setPullHeader(MaterialHeader(this), true)
        // Must run before the first load, because fetchHistory reads conversationType and
        // targetId.
        initArguments()
        messageAdapter = MessageListAdapter(this, messages)
        recyclerView?.setAdapter(messageAdapter)

        toolbar.setNavigationOnClickListener { closeActivity() }
        // Returning false leaves the editor's default handling of the action in place.
        searchView?.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refreshSearch()
            }
            false
        }
        //对历史消息进行搜索
        searchView?.addTextChangedListener(object : SimpleTextWatcher() {
            // Every edit restarts the search from the beginning, so each keystroke discards the
            // in-flight load.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                refreshSearch()
            }
        })

        // lastMsgTime is still 0 here, so this first load is treated as a fresh search.
        loadMessages(lastMsgTime)
    }

    /**
     * With a limit of 5, a load that keeps finding nothing makes at most 6 requests, which scans
     * up to 60 messages.
     */
    private val maxSearchRounds = 5
    private val messages = ArrayList<UIMessage>()
    private fun loadMessages(time: Long) {
        searchRound = 0
        // Only one load stream is kept; disposing the old one stops its results from reaching the
        // list.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        disposable = Flowable.create(FlowableOnSubscribe<List<UIMessage>> { emitter ->
            val messageList = ArrayList<UIMessage>()
            activeList = messageList
            // The stream emits one list when the fetch chain finishes and never completes; it ends
            // only when disposed.
            fetchHistory(messageList, lastMsgTime) { emitter.onNext(messageList) }
        }, BackpressureStrategy.BUFFER)
                .compose(RxUtils.flowableTransformer())
                .subscribe { messageList ->
                    refreshView?.setRefreshing(false)
                    //从头搜索时清空之前的结果
                    if (time == 0.toLong()) {
                        messages.clear()
                    }
                    // New results go in at index 0, so older pages from pull-to-refresh appear
                    // above what is already shown.
                    messages.addAll(0, messageList)
                    messageAdapter?.notifyDataSetChanged()
                    if (time == 0.toLong()) {
                        //默认滑动到最后一条显示的信息
                        layoutManager?.scrollToPositionWithOffset(messageList.size - 1, 0)
                    } else {
                        // Scrolling to the batch size keeps the previously top item in view: after
                        // 4 results are prepended, it sits at position 4.
                        layoutManager?.scrollToPositionWithOffset(messageList.size, 0)
                    }
                }
    }

    /**
     * 获取本地聊天记录（过滤后没有结果时继续向前拉取）
     */
    private fun fetchHistory(messageList: ArrayList<UIMessage>, time: Long, callback: (messageList: List<UIMessage>) -> Unit) {
        // Requests up to 10 messages of the listed types in the FRONT direction from the given
        // time, then filters them into messageList on success.
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, messageTypes.toList(), time, 10, RongCommonDefine.GetMessageDirection.FRONT, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(messages: List<Message>?) {
                // A newer load has started; this chain stops here.
                if (messageList !== activeList) return
                // An empty keyword matches everything, since contains("") is true, so all messages
                // of the page are kept.
                val keyWord = searchView?.text.toString()
                if (messages != null && messages.size > 0) {
                    // Walks the page from its last element to its first, so messageList holds
                    // matches in the reverse of the returned order.
                    val iterator = messages.size - 1 downTo 0
                    iterator.forEach {
                        val history = messages[it]
                        if (history.content is TextMessage) {
                            // Text messages match on sender name or body; every other type matches
                            // on sender name only.
                            if (history.content.userInfo.name.contains(keyWord) || (history.content as TextMessage).content.contains(keyWord)) {
                                messageList.add(UIMessage.obtain(history))
                            }
                        } else {
                            if (history.content.userInfo.name.contains(keyWord)) {
                                messageList.add(UIMessage.obtain(history))
                            }
                        }
                    }
                    // The next request starts from the receivedTime of the page's last element.
                    lastMsgTime = messages[messages.size - 1].receivedTime
                }
                //如果搜索到了结果就给回调
                if (messageList.size > 0) {
                    callback(messageList)
                } else {
                    //如果当前拉取次数达到最大次数
                    if (searchRound >= maxSearchRounds) {
                        callback(messageList)
                    } else {
                        //拉取累加
                        searchRound++
                        fetchHistory(messageList, lastMsgTime, callback)
                    }
                }

            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                // On failure, whatever has been collected so far is still delivered, so the stream
                // always emits.
                callback(messageList)
            }
        })
    }

    private fun initArguments() {
        val type = intent.getStringExtra("conversationType")
        // Throws if the extra is missing or does not name a ConversationType constant.
        conversationType = Conversation.ConversationType.valueOf(type!!)
        targetId = intent.getStringExtra("mTargetId")
        refreshView?.addOnPullListener(object : OnPullListener {
            override fun onRefreshing(ptrFrameLayout: CoolRefreshView?) {
                // Pulling down keeps the current cursor, so the next older pages are searched and
                // added above the current results.
                loadMessages(lastMsgTime)
            }
        })
    }

    fun refreshSearch() {
        // Resetting the cursor to 0 makes loadMessages clear the list and scroll to the newest
        // match.
        lastMsgTime = 0
        loadMessages(lastMsgTime)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending stream so history callbacks that arrive later do not update views of a
        // destroyed activity.
        disposable?.let { if (!it.isDisposed) it.dispose() }
    }

}
