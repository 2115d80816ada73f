/*
 * Lets the user pick a target conversation for messages that were already chosen elsewhere, then
 * forwards them there. onCreateView reads the selected messages and the current user's profile,
 * onViewCreated adds a search header that hands the same selection to a search screen, and
 * onPortraitItemClick decides how to forward. A contact-card first message is routed through
 * ContactDetailActivity, whose result returns in onActivityResult. Any other message is sent after
 * a confirm dialog. Both paths post a "forward_message" event and open the target conversation.
 */
package com.priviro.im.fragment.forword

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.util.ViewUtils
import com.priviro.im.R
import com.priviro.im.adapter.ConversationListAdapterEx
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.EventBus2

import io.rong.contactcard.activities.ContactDetailActivity
import io.rong.contactcard.message.ContactMessage
import io.rong.imkit.RongIM
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imkit.model.UIConversation
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imkit.widget.adapter.ConversationListAdapter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

class ForwardConversationListFragment : ConversationListFragment() {
    private var sendUserInfo: UserInfo? = null
    /**
     * Set once from the "selectList" argument, then read by the click handlers and the search
     * header.
     */
    private var forwardSelectMsgs: ArrayList<Message>? = null

    private lateinit var rcList: ListView
    private var headerView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        forwardSelectMsgs = arguments?.getParcelableArrayList<Message>("selectList")
        // Looked up before the list is built so the dialog path can stamp each forwarded message
        // with the sender's profile.
        sendUserInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().currentUserId)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rcList = view.findViewById<View>(R.id.rc_list) as ListView
        // Inflated with rcList as parent but not attached, so layout params resolve while
        // addHeaderView still does the attaching.
        headerView = layoutInflater.inflate(R.layout.header_msgs_forward_conversation, rcList, false)
        rcList.addHeaderView(headerView)
        rcList.emptyView?.let {
            ViewUtils.hide(it)
        }
        // With an empty adapter, a ListView that has an empty view hides itself, and the search
        // header would go with it. Clearing it keeps the header reachable when there are no
        // conversations.
        rcList.emptyView = null
        headerView?.let {
            val rl = it.findViewById<RelativeLayout>(R.id.rl_search)
            rl?.setOnClickListener {
                ARouter.getInstance().build("/contacts/search_conversation_activity").withParcelableArrayList("selectList", forwardSelectMsgs).withString("action", "forward_message").navigation()
            }
        }
    }

    override fun onResolveAdapter(context: Context): ConversationListAdapter {
        return ConversationListAdapterEx(context)
    }

    override fun onPortraitItemClick(v: View, data: UIConversation) {
        val conversationType = data.conversationType
        // Gathered conversation types open their sub-list instead of forwarding.
        if (getGatherState(data.conversationType)) {
            RongIM.getInstance().startSubConversationList(activity!!, conversationType)
        } else {
            //判断选中的第一条消息是否为名片
            val firstContent = forwardSelectMsgs!![0].content
            if (firstContent is ContactMessage) {
                //如果是名片，则跳转到名片分享页面
                val intent = Intent(activity, ContactDetailActivity::class.java)
                intent.putExtra("contact", UserInfo(firstContent.id, firstContent.name, Uri.parse(firstContent.imgUrl)))
                intent.putExtra("conversationType", conversationType)
                intent.putExtra("targetId", data.conversationTargetId!!)
                intent.putExtra("title", data.uiConversationTitle)
                intent.putExtra("action", "forward_message")
                // 315 must match the request code handled in onActivityResult.
                startActivityForResult(intent, 315)
            } else {
                //如果不是名片，就弹窗提示是否转发
                DialogHelper.AlertBuilder(context).setMessage("您确定要转发该信息?").setNegativeButton("取消", null).setPositiveButton("确定") { dialog, which ->
                    data.unReadMessageCount = 0
                    // Each message is re-stamped with the current user as sender and sent on its
                    // own, with a push note built from the sender's name.
                    forwardSelectMsgs?.forEach {msg ->
                        val messageContent = msg.content
                        messageContent.userInfo = sendUserInfo
                        msg.senderUserId = RongIMClient.getInstance().currentUserId
                        val sendUserName = if (sendUserInfo == null) "" else sendUserInfo?.name
                        ARouter.getInstance().navigation(ImRongService::class.java).sendMessage(
                                data.conversationTargetId!!, conversationType, messageContent
                                , sendUserName + "转发了一条消息")
                    }
                    // Posted once after all sends start, carrying the target id so listeners can
                    // react to the finished forward.
                    EventBus2.getInstance().post2("forward_message", data.conversationTargetId!!)
                    RongIM.getInstance().startConversation(this@ForwardConversationListFragment.activity!!, conversationType, data.conversationTargetId, data.uiConversationTitle)
                }.create().show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled card shares end here without opening a conversation or posting the event.
        if (Activity.RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            315 -> {
                // The card screen is expected to return the type, target id and title, which
                // mirror what the dialog path uses to open the chat.
                val type = data?.getSerializableExtra("type") as Conversation.ConversationType
                val targetId = data.getStringExtra("targetId")
                val title = data.getStringExtra("title")
                RongIM.getInstance().startConversation(activity, type, targetId, title)
                EventBus2.getInstance().post2("forward_message", targetId)
            }
        }
    }

}
