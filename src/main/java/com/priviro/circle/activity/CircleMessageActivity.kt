package com.priviro.circle.activity

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.priviro.bc_base.ui.BaseTabActivity
import com.priviro.bc_base.util.MessageHelper
import com.priviro.circle.activity.fragment.CommentMineFragment
import com.priviro.contacts.R
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag
import org.jetbrains.anko.bundleOf

/**
 * The circle's message centre: the comments on my topics and the replies to my comments, one
 * CommentMineFragment each. Opening it reads the new comments, so their flags are cleared.
 */
class CircleMessageActivity : BaseTabActivity<BaseContract.BasePresenter>() {

    private val commentFragments by lazy {
        listOf("1", "2").map { CommentMineFragment().apply { arguments = bundleOf("type" to it) } }
    }

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun initAppBar() {
        customTabs = true
        titleView.text = "消息通知"
        MessageHelper.instance.childNewComment = false
        MessageHelper.instance.followTopic = false
    }

    override fun loadTags(): List<Tag> = listOf(TabTag("评论", "1"), TabTag("回复", "2"))

    override fun createTabView(tag: Tag?): View {
        val view = LayoutInflater.from(this).inflate(R.layout.circle_tab_layout1, null, false)
        view.findViewById<TextView>(R.id.tv_text)!!.text = tag?.name
        return view
    }

    override fun createFragments(): List<AbsV4Fragment<*>> = commentFragments

    // the reply bar of the page shown closes on a touch outside it
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) commentFragments[viewPager.currentItem].dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
