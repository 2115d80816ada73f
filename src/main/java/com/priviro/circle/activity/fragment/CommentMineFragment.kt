/*
 * Shows the user's own comments in a recycler list loaded by CommentMineDataSource for the "type"
 * argument, and lets the user reply to any item through a bottom input bar with an emoji picker.
 * Item clicks either arm a reply by storing the target circle, comment and user ids, open a user's
 * circle page, or open topic details for a result. A global layout listener infers whether the
 * soft keyboard is up and shows or hides the bar, while the emoji icon's selected state keeps the
 * bar open when the emoji panel replaces the keyboard. Sending goes through
 * TopicDetailsPresenter.comment and only while the stored ids are not "0". dispatchTouchEvent,
 * which is not an override, clears the bar and resets those ids whenever a caller forwards a touch
 * that lands outside the input views.
 */
package com.priviro.circle.activity.fragment

import android.databinding.ViewDataBinding
import android.graphics.Rect
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.priviro.bc_base.entity.contact.CommentMine
import com.priviro.bc_base.util.ViewUtils
import com.priviro.circle.activity.TopicDetailsActivity
import com.priviro.circle.activity.UserCircleDetailsActivity
import com.priviro.circle.adapter.CommentMineAdapter
import com.priviro.circle.contract.TopicDetailsContract
import com.priviro.circle.dataSource.CommentMineDataSource
import com.priviro.circle.entity.EmojiItem
import com.priviro.circle.presenter.TopicDetailsPresenter
import com.priviro.contacts.R
import com.priviro.contacts.adapter.EmojiPagerAdapter
import com.priviro.contacts.view.EmojiPickerView
import com.valrinor.framework.abs.BaseRecyclerFragment
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener
import com.valrinor.framework.utils.ActivityIntentBuilder
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.LogUtils

/**
 * 我的评论Fragment
 */
class CommentMineFragment : BaseRecyclerFragment<CommentMine, List<CommentMine>>(), TopicDetailsContract.View {
    private var editText: EditText? = null
    private var ivEmoji: ImageView? = null
    private var emojiView: EmojiPickerView? = null
    private var tvSend: TextView? = null
    private var isShowKeyBoard: Boolean = false
    private var expressionLayout: View? = null
    private var mOnRefreshEndListener: OnRefreshEndListener<List<CommentMine>>? = null

    /**
     * Defaults to "1" and is replaced from the arguments in onInit. The lazy adapter and each new
     * data source read it when they are created.
     */
    private var type = "1"

    /**
     * "0" marks that no reply target is set. The send button does nothing while circleId or
     * commentUid still holds it.
     */
    private var commentUid: String? = "0"
    private var commentid: String? = "0"
    private var circleId: String? = "0"
    /**
     * Each call builds a new TopicDetailsPresenter, so the send handler gets a fresh instance on
     * every tap.
     */
    override fun getPresenter(): BaseContract.BasePresenter = TopicDetailsPresenter(this)

    private val mAdapter: CommentMineAdapter by lazy {
        CommentMineAdapter(activity, type)
    }

    /**
     * 设置下拉刷新监听
     */
    fun setOnRefreshEndListener(onRefreshEndListener: OnRefreshEndListener<List<CommentMine>>) {
        mOnRefreshEndListener = onRefreshEndListener
    }

    override fun onInit() {
        // The !! throws if the fragment has no arguments bundle. The adapter is first touched on
        // the next line, after type is set, so it sees the argument value.
        type = arguments?.getString("type", "1")!!
        mAdapter.addOnItemViewClickListener(object : AbsRecyclerAdapter.OnItemViewClickListener {
            override fun onItemViewClick(holder: AbsRecyclerAdapter.BindingViewHolder<ViewDataBinding>, clickedView: View?, position: Int) {
                val comment = mAdapter.dataList[position]
                val i = clickedView?.id
                when (i) {
                    R.id.tv_reply -> {
                        circleId = comment.cid
                        // With type "1" the reply targets the comment's own id; any other type
                        // targets its pid.
                        commentid = if (type == "1") comment.id else comment.pid
                        commentUid = comment.uid

                        ViewUtils.show(expressionLayout)
                        ViewUtils.hide(emojiView)
                        ivEmoji?.isSelected = false

                        // The 200 ms delay lets the bar become visible first. The isShowKeyBoard
                        // check avoids refocusing and reopening a keyboard that is already up.
                        handler.postDelayed({
                            if (!isShowKeyBoard) {
                                editText?.requestFocus()
                                editText?.hint = "回复" + comment.nickname + ":"
                                CommonUtils.showKeyboard(activity, editText)
                            }
                        }, 200)
                    }

                    R.id.iv_photo, R.id.tv_nick -> ActivityIntentBuilder.forFragment(this@CommentMineFragment)
                        .putStringExtra("cuid", comment.uid).start(UserCircleDetailsActivity::class.java)
                    else -> ActivityIntentBuilder.forFragment(this@CommentMineFragment)
                        .putStringExtra("cid", comment.cid).startForResult(TopicDetailsActivity::class.java, TOPIC_DETAILS)
                }
            }
        })
        // With attachToRoot true, inflate returns bottomLayout itself, so showing or hiding
        // expressionLayout toggles the whole bottom container.
        expressionLayout = LayoutInflater.from(activity).inflate(R.layout.comment_bottom_layout, bottomLayout, true)
        ViewUtils.hide(expressionLayout)
        editText = expressionLayout?.findViewById(R.id.edit_text)
        ivEmoji = expressionLayout?.findViewById(R.id.iv_emoji)
        emojiView = expressionLayout?.findViewById(R.id.emoji_view)
        tvSend = expressionLayout?.findViewById(R.id.tv_send)
        rootDataBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // 不可见高度超过根布局高度的1/4时视为软键盘已弹出
            val listTop = Rect()
            rootDataBinding.root.getWindowVisibleDisplayFrame(listTop)
            // For example, a root height of 2000 with a visible frame bottom of 1200 leaves 800
            // hidden, which is more than 500, so the keyboard counts as open.
            val rootViewHeight = rootDataBinding.root.rootView.height
            val rootInvisibleHeight = rootViewHeight - listTop.bottom
            if (rootInvisibleHeight > rootViewHeight / 4) {
                ViewUtils.show(expressionLayout)
                if (!isShowKeyBoard) {
                    isShowKeyBoard = true
                }
            } else {
                // When the keyboard closes, the bar stays visible only while the emoji icon is
                // selected, meaning the emoji panel is showing instead.
                if (!(ivEmoji?.isSelected)!!) {
                    ViewUtils.hide(expressionLayout)
                }
                if (isShowKeyBoard) {
                    isShowKeyBoard = false
                }
            }
        }
        // Returning true consumes the touch, so the EditText gets no default handling. Focus and
        // the keyboard are therefore requested by hand, and the emoji panel is closed first.
        editText?.setOnTouchListener { v, event ->
            ViewUtils.hide(emojiView)
            ivEmoji?.isSelected = false
            handler.postDelayed({
                if (!isShowKeyBoard) {
                    editText?.requestFocus()
                    CommonUtils.showKeyboard(activity, v)
                }
            }, 200)
            true
        }
        tvSend?.setOnClickListener {
            val content = editText?.text.toString().trim()
            // The input box is cleared before the request is sent. Integer.parseInt throws if type
            // is not numeric.
            if (!content.isNullOrEmpty() && !circleId.equals("0") && !commentUid.equals("0")) {
                editText?.setText("")
                (getPresenter() as TopicDetailsPresenter).comment(circleId!!, commentUid!!, commentid!!, content, Integer.parseInt(type))
            }
        }

        emojiView?.setEmojiClickListener(object : EmojiPagerAdapter.OnEmojiClickListener {
            override fun onEmojiClick(emoji: EmojiItem?) {
                // The emoji text goes in at the end of the current selection, which is the cursor
                // position when nothing is selected.
                val index = editText!!.selectionEnd
                editText!!.text.insert(index, emoji?.text)
            }

            override fun onDelete() {
                if (activity.currentFocus is EditText) {
                    val focusEditText = activity.currentFocus as EditText
                    if (!TextUtils.isEmpty(focusEditText.text)) {
                        // Sends a synthetic DEL key-down to the focused field, which removes one
                        // character the way a hardware backspace would. This only happens when the
                        // field has text.
                        val event = KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                                KeyEvent.KEYCODE_ENDCALL)
                        focusEditText.dispatchKeyEvent(event)
                    }
                }
            }
        })

        ivEmoji?.setOnClickListener {
            LogUtils.e("setOnClickListener", "setOnClickListener")
            // Selecting the icon hides the keyboard and shows the emoji panel 200 ms later.
            // Deselecting it hides the panel and reopens the keyboard on the focused view after
            // the same delay.
            ivEmoji?.isSelected = !ivEmoji?.isSelected!!
            if (ivEmoji?.isSelected!!) {
                CommonUtils.hideKeyboard(activity)
                handler.postDelayed({
                    ViewUtils.show(emojiView)
                }, 200)
            } else {
                handler.postDelayed({
                    CommonUtils.showKeyboard(activity, activity.currentFocus)
                }, 200)
                ViewUtils.hide(emojiView)
            }
        }
        // The listener is only attached if setOnRefreshEndListener ran before onInit.
        mOnRefreshEndListener?.let { setOnStateChangeListener(it) }
    }

    override fun getAdapter(): AbsRecyclerAdapter<CommentMine, List<CommentMine>> {
        return mAdapter
    }

    override fun getDataSource(): IAsyncDataSource<List<CommentMine>> {
        return CommentMineDataSource(type)
    }

    fun dispatchTouchEvent(ev: MotionEvent) {
        // Every one of the four checks must report the touch as outside. Then the keyboard, the
        // emoji panel and the bar all close, and the reply target resets, so sending is blocked
        // until Reply is tapped again.
        if (CommonUtils.isTouchOutside(activity.currentFocus, ev)
                && CommonUtils.isTouchOutside(ivEmoji, ev)
                && CommonUtils.isTouchOutside(emojiView, ev)
                && CommonUtils.isTouchOutside(tvSend, ev)) {
            CommonUtils.hideKeyboard(activity)
            ivEmoji?.isSelected = false
            ViewUtils.hide(emojiView)
            ViewUtils.hide(expressionLayout)

            commentUid = "0"
            commentid = "0"
            circleId = "0"
        }
    }

    override fun deleteSuccess(position: Int) {

    }

    override fun likeSuccess(type: Int) {

    }

    override fun commentSuccess() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Request code used when opening TopicDetailsActivity from a list item.
         */
        const val TOPIC_DETAILS = 42
    }
}
