/*
 * Shows one topic with its author header, image grid and comment list, and lets the user follow
 * the author, comment, reply to comments and delete them. The base recycler activity loads a
 * CommentModel through CommentDataSource for the "cid" extra, and each finished refresh goes
 * through bindModel, which fills the header, stores commentModel and resets the reply target. The
 * reply state in commentUid, replyCommentId and commentType is set by the comment click listeners,
 * reset by bindModel and dispatchTouchEvent, and read by the send button when it calls the
 * presenter. The presenter's success callbacks call refresh, which reloads the data and rebinds
 * the header.
 */
package com.priviro.circle.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.databinding.ViewDataBinding
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.priviro.bc_base.entity.contact.Comment
import com.priviro.bc_base.entity.contact.CommentModel
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.MessageHelper
import com.priviro.bc_base.util.ViewUtils
import com.priviro.circle.adapter.CommentAdapter
import com.priviro.circle.contract.TopicDetailsContract
import com.priviro.circle.dataSource.CommentDataSource
import com.priviro.circle.entity.EmojiItem
import com.priviro.circle.presenter.TopicDetailsPresenter
import com.priviro.contacts.R
import com.priviro.contacts.adapter.DynamicImageAdapter
import com.priviro.contacts.adapter.EmojiPagerAdapter
import com.priviro.contacts.view.EmojiPickerView
import com.umeng.socialize.utils.DeviceConfig
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.imagepicker.ui.ImagePreviewActivity
import com.valrinor.framework.mvchelper.mvc.CacheQuery
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.RefreshStateListener
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ActivityIntentBuilder
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.EmptyUtils
import com.valrinor.framework.utils.format.DurationFormatter
import com.valrinor.framework.utils.glid.ImageLoader

/**
 * 圈子详情
 */
class TopicDetailsActivity : BaseRecyclerActivity<Comment, CommentModel>(), TopicDetailsContract.View {
    //参数
    private val cid by lazy { intent.getStringExtra("cid") }
    /**
     * Id of the comment to scroll to, matched against top-level and child ids by findPositionById.
     */
    private val commentId by lazy { intent.getStringExtra("commentId") }
    /**
     * Only "12" and "11" are acted on in bindModel; any other value, or none, leaves the list
     * where it is.
     */
    private val selection by lazy { intent.getStringExtra("selection") }
    //评论Adapter
    private val commentAdapter: CommentAdapter by lazy {
        // Handed to the base class by getAdapter, so its data holds the loaded model that the
        // click listeners index into.
        CommentAdapter(this)
    }
    //动态图片Adapter
    private val dynamicImageAdapter by lazy {
        DynamicImageAdapter(this)
    }
    //底部评论栏
    private var editText: EditText? = null
    private var emojiIcon: ImageView? = null
    private var emojiView: EmojiPickerView? = null
    private var sendButton: TextView? = null

    //圈子详情
    private var commentModel: CommentModel? = null

    //圈子头部
    private var avatarView: ImageView? = null
    private var nickView: TextView? = null
    private var timeView: TextView? = null
    private var likeView: TextView? = null
    private var titleView: TextView? = null
    private var descView: TextView? = null
    private var imageList: RecyclerView? = null
    private var userTagView: TextView? = null
    // 键盘是否显示
    private var keyboardShown = false
    // 回复的用户id
    private var commentUid: String? = ""
    // 回复的主评论id
    private var replyCommentId: String? = "0"
    // 1=评论主题或主评论，2=回复某一条子评论
    private var commentType = 1

    override fun initPresenter(): BasePresenter<*> {
        return TopicDetailsPresenter(this)
    }

    override fun getDataSource(): IAsyncDataSource<CommentModel> {
        // Comments are loaded for the topic named by the cid extra.
        return CommentDataSource(cid)
    }

    override fun getAdapter(): AbsRecyclerAdapter<Comment, CommentModel> {
        return commentAdapter
    }

    /**
     * Returns the index in commentsList of the top-level comment that has commentId itself or
     * among its children, or -1 when there is no model or no match.
     */
    private fun findPositionById(): Int {
        // A group is checked through its children before its own id, and the first group with a
        // match wins. For example, if commentId is the id of a reply inside the comment at index
        // 2, the result is 2, the same as if it were that comment's own id.
        val commentsList = commentModel?.commentsList ?: return -1
        for (comment in commentsList.withIndex()) {
            val list = comment.value.list
            if (list != null) {
                for (porter in list) {
                    if (porter.id.equals(commentId)) {
                        return comment.index
                    }
                }
            }
            if (comment.value.id.equals(commentId)) {
                return comment.index
            }
        }
        return -1
    }

    override fun addHeadViews(headerAdapter: AbsRecyclerAdapter<Comment, CommentModel>?) {
        // Inflated against recyclerView without attaching, so it gets the list's layout params,
        // and is then added as a header.
        val headerView = LayoutInflater.from(this).inflate(R.layout.activity_topic_details, recyclerView, false)
        avatarView = headerView.findViewById(R.id.iv_photo)
        imageList = headerView.findViewById(R.id.rv_image)
        nickView = headerView.findViewById(R.id.tv_nick)
        timeView = headerView.findViewById(R.id.tv_time)
        likeView = headerView.findViewById(R.id.tv_like)
        titleView = headerView.findViewById(R.id.tv_title)
        descView = headerView.findViewById(R.id.tv_desc)
        userTagView = headerView.findViewById(R.id.user_tag)
        headerAdapter?.addHeaderView(headerView)

        likeView?.setOnClickListener {
            // Taps before the first load finishes do nothing. A value of 2 unfollows when is_focus
            // is 1, otherwise 1 follows; likeSuccess maps the same type back.
            val model = commentModel ?: return@setOnClickListener
            (presenter as TopicDetailsPresenter).like(model.uid,
                    if (model.is_focus == 1) 2 else 1)
        }
        avatarView?.setOnClickListener {
            val model = commentModel ?: return@setOnClickListener
            ActivityIntentBuilder.forActivity(this)
                    .putStringExtra("cuid", model.uid)
                    .start(UserCircleDetailsActivity::class.java)
        }
        nickView?.setOnClickListener {
            val model = commentModel ?: return@setOnClickListener
            ActivityIntentBuilder.forActivity(this)
                    .putStringExtra("cuid", model.uid)
                    .start(UserCircleDetailsActivity::class.java)
        }
        imageList?.setHasFixedSize(true)
        // The grid sits inside a list header, so it does not scroll on its own.
        imageList?.isNestedScrollingEnabled = false
        // Lays the topic images out three per row.
        imageList?.layoutManager = GridLayoutManager(DeviceConfig.context, 3)
        imageList?.adapter = dynamicImageAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInit() {
        isTouchHide = false
        flContent.setBackgroundColor(resources.getColor(R.color.white))
        // Attached to bottomLayout, so the input bar is pinned below the list and its views are
        // looked up in the inflated layout.
        val bottomView = LayoutInflater.from(this).inflate(R.layout.comment_bottom_layout, bottomLayout, true)
        editText = bottomView.findViewById(R.id.edit_text)
        emojiIcon = bottomView.findViewById(R.id.iv_emoji)
        emojiView = bottomView.findViewById(R.id.emoji_view)
        sendButton = bottomView.findViewById(R.id.tv_send)
        setOnStateChangeListener(object : RefreshStateListener<CommentModel> {
            override fun onEndRefresh(query: CacheQuery<CommentModel>?, result: CommentModel?) {
                // Every completed refresh rebinds the header, which also resets the reply target
                // to the topic author.
                bindModel(result)
            }
        })
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootLayout.getWindowVisibleDisplayFrame(r)
            //计算出可见屏幕的高度
            val displayHeight = r.bottom
            //获得屏幕整体的高度
            val height = rootLayout.rootView.height
            //获得键盘高度
            val keyboardHeight = height - displayHeight
            // The keyboard counts as shown when the hidden part exceeds a quarter of the root
            // height. For example, with a root of 1920 and a visible bottom of 1100, the
            // difference is 820, which is more than 480, so the keyboard is shown.
            val previousKeyboardHeight = height / 4

            var heightDifference = keyboardHeight > previousKeyboardHeight

            // The flag flips only on a real change, so repeated layout passes keep it stable.
            if (heightDifference == keyboardShown) return@addOnGlobalLayoutListener
            keyboardShown = !keyboardShown
        }
        editText?.setOnTouchListener { v, event ->
            ViewUtils.hide(emojiView)
            emojiIcon?.isSelected = false
            // After 200 ms, focus and the keyboard are forced only if the keyboard has not opened
            // by then.
            handler.postDelayed({
                if (!keyboardShown) {
                    editText?.requestFocus()
                    CommonUtils.showKeyboard(this@TopicDetailsActivity, v)
                }
            }, 200)
            // Returning false lets the EditText handle the touch as usual, including cursor
            // placement.
            false
        }
        sendButton?.setOnClickListener {
            // Blank or whitespace-only input sends nothing.
            val comment = editText?.text.toString().trim()
            if (comment.isNotEmpty()) {
                // The field is cleared only once a model exists. With no chosen user the reply
                // goes to the topic author; replyCommentId "0" with type 1 targets the topic
                // itself.
                val model = commentModel ?: return@setOnClickListener
                editText?.setText("")
                (presenter as TopicDetailsPresenter).comment(model.cid,
                        if (EmptyUtils.isEmpty(commentUid)) model.uid else commentUid!!,
                        replyCommentId!!,
                        comment, commentType)
            }
        }
        emojiView?.setEmojiClickListener(object : EmojiPagerAdapter.OnEmojiClickListener {
            override fun onDelete() {
                val focus = currentFocus
                if (focus is EditText) {
                    if (!TextUtils.isEmpty(focus.text)) {
                        // Sends a soft-keyboard style backspace to whichever EditText has focus,
                        // so removal follows normal key handling; nothing happens when the field
                        // is empty.
                        focus.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL,
                                0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
                    }
                }
            }

            override fun onEmojiClick(emoji: EmojiItem?) {
                // The emoji goes in at the end of the current selection.
                val startIndex = editText!!.selectionEnd
                editText!!.text.insert(startIndex, emoji?.text)
            }
        })
        emojiIcon?.setOnClickListener {
            emojiIcon?.isSelected = !emojiIcon?.isSelected!!
            // Switching to emoji hides the keyboard first and shows the panel 200 ms later.
            // Switching back hides the panel at once and reopens the keyboard after the same
            // delay, so the two swap one after the other.
            if (emojiIcon?.isSelected!!) {
                CommonUtils.hideKeyboard(this@TopicDetailsActivity)
                handler.postDelayed({
                    ViewUtils.show(emojiView)
                }, 200)
            } else {
                handler.postDelayed({
                    CommonUtils.showKeyboard(this@TopicDetailsActivity, currentFocus)
                }, 200)
                ViewUtils.hide(emojiView)

            }
        }
        commentAdapter.addOnItemViewClickListener(object : AbsRecyclerAdapter.OnItemViewClickListener {
            override fun onItemViewClick(holder: AbsRecyclerAdapter.BindingViewHolder<ViewDataBinding>, view: View, position: Int) {
                val comment = adapter.data.commentsList!![position]
                when {
                    view.id == R.id.iv_comment -> {
                        // Replying to a top-level comment uses type 1, with that comment's id as
                        // the parent and its author as the target.
                        editText?.hint = String.format("回复%s：", comment.nickname)
                        commentUid = comment.uid
                        replyCommentId = comment.id
                        commentType = 1
                        editText?.requestFocus()
                        CommonUtils.showKeyboard(this@TopicDetailsActivity, editText)
                    }
                    view.id == R.id.iv_photo || view.id == R.id.tv_nick -> ActivityIntentBuilder.forActivity(this@TopicDetailsActivity)
                            .putStringExtra("cuid", comment.uid)
                            .start(UserCircleDetailsActivity::class.java)
                }
            }
        })
        dynamicImageAdapter.addOnItemClickListener(object : AbsRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(holder: AbsRecyclerAdapter.BaseViewHolder<ViewDataBinding>?, position: Int) {
                // Copied into an ArrayList for the parcelable extra; the preview opens at the
                // tapped image.
                val imageItems = dynamicImageAdapter.dataList!!
                ActivityIntentBuilder.forActivity(this@TopicDetailsActivity)
                        .putParcelableArrayListExtra("extra_image_items", ArrayList(imageItems))
                        .putIntExtra("selected_image_position", position)
                        .putBooleanExtra("extra_from_items", true)
                        .start(ImagePreviewActivity::class.java)
            }
        })
        commentAdapter.setChildItemClickListener(object : CommentAdapter.ChildItemClickListener {
            override fun onDeleteClick(position: Int) {
                val comment = commentAdapter.commentModel.commentsList?.get(position)
                deleteComment(comment!!, position)
            }

            override fun onDeleteChildClick(groupPosition: Int, childPosition: Int) {
                val comment = commentAdapter.commentModel.commentsList?.get(groupPosition)
                val child = comment?.list?.get(childPosition)
                // A child's deletion reports the group position, since deleteSuccess only needs to
                // trigger a refresh.
                deleteComment(child!!, groupPosition)
            }

            override fun onReplyChildClick(groupPosition: Int, childPosition: Int) {
                val comment = adapter.data.commentsList!![groupPosition]
                val child = comment.list?.get(childPosition)
                // Replying to a child uses type 2: the target user is the child's author, while
                // replyCommentId stays the parent group's id.
                editText?.hint = String.format("回复%s：", child?.nickname)
                commentUid = child?.uid
                replyCommentId = comment.id
                commentType = 2
                editText?.requestFocus()
                CommonUtils.showKeyboard(this@TopicDetailsActivity, editText)
            }
        })
    }

    private fun bindModel(data: CommentModel?) {
        // A null result or a finishing activity leaves the current header untouched.
        if (data == null || isFinishing) return
        commentModel = data
        val imgs = data.imgs
        // imgs is a comma-separated list, so "a.jpg,b.jpg" gives two grid items, while null or
        // empty clears the grid.
        if (imgs.isNullOrEmpty()) {
            dynamicImageAdapter.updateList(null, true)
        } else {
            val mediaItems = ArrayList<MediaItem>()
            for (item in imgs.split(",")) {
                mediaItems.add(MediaItem(item, 0))
            }
            dynamicImageAdapter.updateList(mediaItems, true)
        }
        ImageLoader.loadResourceOrUrl(this, data.photo, avatarView)
        nickView?.text = data.nickname
        // c_time is in seconds and is scaled to milliseconds before being compared with the
        // current time.
        timeView?.text = DurationFormatter.formatDuration(data.c_time * 1000, System.currentTimeMillis())
        titleView?.text = data.title
        descView?.text = data.content
        when {
            EmptyUtils.isEmpty(data.label) -> ViewUtils.hide(userTagView)
            else -> {
                ViewUtils.show(userTagView)
                userTagView?.text = data.label
            }
        }
        likeView?.text = if (data.is_focus == 1) "已关注" else "关注"
        // Each rebind points the reply target back at the topic author, so a half-started reply to
        // a comment is dropped.
        editText?.hint = "回复楼主："
        commentUid = data.uid
        replyCommentId = "0"
        commentType = 1

        hideSoftInput()
        // Users cannot follow themselves, so the button is hidden on their own topic.
        if (data.uid.equals(AppConfig.instance.getUser().userId)) ViewUtils.hide(likeView)

        if ("12" == selection) {
            val index = findPositionById()
            if (index == -1) return
            // The comment index is shifted by the header count. With one header and index 3, the
            // scroll goes to adapter position 4.
            recyclerView.smoothScrollToPosition(adapter.headerLayoutCount + index)
            // In the "12" case the matched group is also expanded so its replies are visible. When
            // no match is found, the method returns early and the MessageHelper flag stays set.
            adapter.data.commentsList!![index].isExpand = true
            adapter.notifyDataSetChanged()
            MessageHelper.instance.followTopic = false
        } else if ("11" == selection) {
            val index = findPositionById()
            if (index == -1) return
            recyclerView.smoothScrollToPosition(index + adapter.headerLayoutCount)
            // The "11" case scrolls only, then clears its own MessageHelper flag.
            MessageHelper.instance.childNewComment = false
        }
    }

    //点击空白处隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press outside the focused view, emoji button, emoji panel and send button
                // closes the keyboard and panel and resets the reply target to the author.
                if (CommonUtils.isTouchOutside(currentFocus, ev) &&
                        CommonUtils.isTouchOutside(emojiIcon, ev) &&
                        CommonUtils.isTouchOutside(emojiView, ev) &&
                        CommonUtils.isTouchOutside(sendButton, ev)) {
                    CommonUtils.hideKeyboard(this)
                    if (emojiIcon?.isSelected!!) {
                        emojiIcon?.isSelected = false
                        ViewUtils.hide(emojiView)
                    }
                    editText?.hint = "回复楼主："
                    commentUid = commentModel?.uid
                    replyCommentId = "0"
                    commentType = 1
                }
                return super.dispatchTouchEvent(ev)
            }
        }
        // Other events go to the window and fall back to onTouchEvent, the same steps Activity's
        // own dispatch takes, without any superclass override.
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    fun deleteComment(comment: Comment, position: Int) {
        // Deletion always asks for confirmation first, showing the comment text in the message.
        DialogHelper.AlertBuilder(this)
                .setTitle("提示")
                .setMessage(String.format("删除评论：%s", comment.content))
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                    (presenter as TopicDetailsPresenter).delete(comment.id, position)
                })
                .create()
                .show()
    }

    override fun commentSuccess() {
        // Reloading rebinds the header, which also resets the input hint and reply target.
        refresh()
    }

    override fun likeSuccess(type: Int) {
        // Type 1 marks the author as followed and type 2 as unfollowed; other values change
        // nothing.
        when (type) {
            1 -> {
                commentModel?.is_focus = 1
                likeView?.text = "已关注"
            }
            2 -> {
                commentModel?.is_focus = 0
                likeView?.text = "关注"
            }
        }
    }

    override fun deleteSuccess(position: Int) {
        refresh()
    }

    /**
     * Although declared last, this property is set up at construction, so it is ready before
     * onInit posts to it.
     */
    private val handler = Handler(Looper.getMainLooper())

}
