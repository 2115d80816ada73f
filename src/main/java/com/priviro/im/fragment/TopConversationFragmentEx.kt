/*
 * Shows a read-only version of the conversation screen. onCreateView reads lordId from the
 * arguments and sets the history and remote message counts to 100 before the base view is built.
 * initFragment then hides and tears down the input extension, makes the background white and
 * schedules a scroll to the newest message. onResolveAdapter needs lordId, so the fragment must be
 * created with that argument.
 */
package com.priviro.im.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.priviro.bc_base.util.ViewUtils
import com.priviro.im.R
import com.priviro.im.adapter.MessageListAdapter
import com.priviro.im.adapter.TopMessageListAdapterEx
import com.priviro.im.view.SwipeRefreshRecyclerLayout
import io.rong.imkit.RongExtension

class TopConversationFragmentEx : MyConversationFragment() {

    private var lordId: String? = null

    private var mTargetId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        lordId = arguments?.getString("lordId")
        setHistoryMessageCount(100)
        setRemoteMessageCount(100)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initFragment(uri: Uri?) {
        super.initFragment(uri)

        mTargetId = uri?.getQueryParameter("targetId")
        // The view must exist and contain recycler_layout, or this non-null cast throws.
        val refreshLayout = view?.findViewById<View>(R.id.recycler_layout) as SwipeRefreshRecyclerLayout
        refreshLayout.setBackgroundColor(resources.getColor(R.color.white))

        // 顶部会话 禁言
        val extension = view?.findViewById<RongExtension>(R.id.rc_extension)
        ViewUtils.hide(extension)
        extension?.onDestroy()

        // 倒序加载数据 到底部
        handler.postDelayed(ScrollToBottomRunnable(refreshLayout), 150)

    }

    override fun onResolveAdapter(context: Context): MessageListAdapter {
        // Throws if the fragment was created without a lordId argument.
        return TopMessageListAdapterEx(context, lordId!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
