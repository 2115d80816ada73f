/*
 * Searches the user's IM conversations by group or user name, and either opens the chosen chat or
 * forwards the selected messages into it. init creates both lists and starts an asynchronous load
 * that fills allConversationList. It also reads the forwarding action and messages from the intent
 * and listens for the "forward_message" key. query refills adapterConversationList in place, and
 * getAdapter binds the adapter to that same list. In forward mode a portrait click sends the
 * messages, or sends them through a contact-card screen, and then posts "forward_message", which
 * finishes this activity.
 */
package com.priviro.contacts.ui.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.contacts.adapter.ConversationRecyclerAdapter
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import io.rong.contactcard.activities.ContactDetailActivity
import io.rong.contactcard.message.ContactMessage
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIConversation
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imkit.widget.adapter.ConversationListAdapter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

@Route(path = "/contacts/search_conversation_activity")
class ConversationSearchActivity : SearchActivity(), Observer<String>, ConversationListAdapter.OnPortraitItemClick {

    /**
     * Source list that query filters. It is filled only when the load callback succeeds, so until
     * then every query finds nothing.
     */
    private var allConversationList: ArrayList<UIConversation>? = null
    /**
     * Current matches. The adapter holds this same object, so it is cleared and refilled, never
     * reassigned.
     */
    private var adapterConversationList: ArrayList<UIConversation>? = null
    /**
     * Messages to forward, from the "selectList" extra. Null when the screen is opened only to
     * search.
     */
    private var forwardSelectMsgs: ArrayList<Message>? = null
    /**
     * Only the exact value "forward_message" switches portrait clicks to forwarding. A missing or
     * different value opens the chat.
     */
    private var action: String? = null//forward_message 转发

    /**
     * Every type is loaded, but query only matches GROUP and PRIVATE, so the others never appear
     * in results.
     */
    private val conversationTypes = arrayOf(
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.GROUP,
            Conversation.ConversationType.DISCUSSION,
            Conversation.ConversationType.SYSTEM,
            Conversation.ConversationType.CUSTOMER_SERVICE,
            Conversation.ConversationType.CHATROOM,
            Conversation.ConversationType.PUBLIC_SERVICE,
            Conversation.ConversationType.APP_PUBLIC_SERVICE,
            Conversation.ConversationType.ENCRYPTED
    )

    override fun init() {

        // Both lists exist before the load starts, so the callback and getAdapter always find
        // non-null lists.
        allConversationList = ArrayList()
        adapterConversationList = ArrayList()

        getConversationList(conversationTypes)

        action = intent.getStringExtra("action")
        forwardSelectMsgs = intent.getParcelableArrayListExtra("selectList")
        // Same key that forwarding posts here and in onActivityResult, so a finished forward
        // closes this screen.
        EventBus2.getInstance().register("forward_message", this)
    }


    /**
     * Finishes on any post under the key, whatever target id it carries.
     */
    override fun onEvent(key: String?, value: String?) {
        finish()
    }

    override fun onPortraitItemClick(view: View?, conversation: UIConversation) {
        val type = conversation.conversationType
        if ("forward_message" == action) {
            // Only the first selected message decides whether this is a contact-card forward.
            val content = forwardSelectMsgs!![0].content
            // A contact card is handed to a detail screen started for result, with the target
            // conversation in extras. onActivityResult handles its reply under the same request
            // code.
            if (content is ContactMessage) {
                val intent = Intent(this@ConversationSearchActivity, ContactDetailActivity::class.java)
                val contact = content as ContactMessage?
                intent.putExtra("contact", UserInfo(contact!!.id, contact!!.getName(), Uri.parse(contact!!.imgUrl)))
                intent.putExtra("conversationType", type)
                intent.putExtra("targetId", conversation.conversationTargetId!!)
                intent.putExtra("title", conversation.uiConversationTitle)
                intent.putExtra("action", "forward_message")
                startActivityForResult(intent, 0x0000013B)
            } else {
                // Any other content is sent only after the user confirms in the dialog.
                DialogHelper.AlertBuilder(this)
                        .setMessage("您确定要转发该信息?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定") { dialog, which ->
                            conversation.setUnReadMessageCount(0)
                            val manager = RongUserInfoManager.getInstance()
                            // The current user's cached info is attached to each message, and the
                            // message is restamped as sent by that user, so recipients see the
                            // forwarder.
                            val userInfo = manager.getUserInfo(RongIMClient.getInstance().currentUserId)
                            if (forwardSelectMsgs != null) {
                                for (msg in forwardSelectMsgs!!) {
                                    val messageContent = msg.getContent()
                                    messageContent.setUserInfo(userInfo)
                                    msg.setSenderUserId(RongIMClient.getInstance().currentUserId)
                                    // With no cached info the name is empty, so the push text is
                                    // just the suffix.
                                    val sendUserName = if (userInfo == null) "" else userInfo!!.getName()
                                    // Each message is sent separately to the clicked conversation,
                                    // with the same push text.
                                    ARouter.getInstance().navigation(ImRongService::class.java)
                                            .send(conversation.conversationTargetId!!,
                                                    type,
                                                    messageContent,
                                                    "${sendUserName}转发了一条消息")
                                }
                            }
                            // Posted after every send call is made. This activity then finishes,
                            // and the chat screen opens for the same target.
                            EventBus2.getInstance().post("forward_message", conversation.conversationTargetId!!)
                            //转发
                            ARouter.getInstance()
                                    .navigation(ImRongService::class.java)
                                    .jumpRongChatUi(
                                            this@ConversationSearchActivity,
                                            type,
                                            conversation.conversationTargetId!!,
                                            conversation.uiConversationTitle,
                                            null)

                        }.create().show()
            }

        } else {
            //打开指定会话聊天页面
            ARouter.getInstance()
                    .navigation(ImRongService::class.java)
                    .jumpRongChatUi(
                            this@ConversationSearchActivity,
                            type,
                            conversation.conversationTargetId!!,
                            conversation.uiConversationTitle,
                            null)

        }
    }

    /**
     * Binds to adapterConversationList and routes portrait clicks back to this activity.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        val adapter = ConversationRecyclerAdapter(this, adapterConversationList)
        adapter.setOnPortraitItemClick(this)
        return adapter
    }

    /**
     * Case-sensitive substring match on the cached group or user name: "Ann" matches "Joanna" but
     * not "ann". Conversations with no cached info are skipped, and an empty or null query leaves
     * no results.
     */
    override fun query(s: String?) {
        adapterConversationList?.clear()
        if (!s.isNullOrEmpty()) {
            allConversationList?.forEach {
                when (it.conversationType) {
                    Conversation.ConversationType.GROUP -> {
                        val groupInfo = RongUserInfoManager.getInstance().getGroupInfo(it.conversationTargetId)
                        (groupInfo as? Group)?.let { g ->
                            if (g.name.contains(s!!)) {
                                adapterConversationList?.add(it)
                            }
                        }
                    }
                    Conversation.ConversationType.PRIVATE -> {
                        val userInfo = RongUserInfoManager.getInstance().getUserInfo(it.conversationTargetId)
                        (userInfo as? UserInfo)?.let { g ->
                            if (g.name.contains(s!!)) {
                                adapterConversationList?.add(it)
                            }
                        }
                    }
                    else -> {}
                }

            }
        }
        // Runs even for an empty query, so the display is cleared too.
        mAdapter?.notifyDataSetChanged()
    }

    private fun getConversationList(types: Array<Conversation.ConversationType>) {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(conversations: List<Conversation>?) {
                // A null result leaves the previous list unchanged.
                conversations?.let { makeUiConversationList(it) }
            }

            override fun onError(e: RongIMClient.ErrorCode) {

            }
        }, *types)
    }

    /**
     * Clears before adding, so a repeated load does not duplicate entries.
     */
    private fun makeUiConversationList(conversationList: List<Conversation>) {
        allConversationList?.clear()

        for (item in conversationList) {
            val conversation = UIConversation.obtain(this, item, false)
            allConversationList?.add(conversation)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled detail screen leaves this screen open and does nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The detail screen returns the conversation type, target and title. Opening that chat,
        // then posting the event, closes this screen.
        if (requestCode == 0x0000013B) {//选中某人，转发消息
            val type = data?.getSerializableExtra("type") as Conversation.ConversationType
            val targetId = data!!.getStringExtra("targetId")
            val title = data!!.getStringExtra("title")
            RongIM.getInstance().startConversation(this@ConversationSearchActivity, type, targetId, title)
            EventBus2.getInstance().post("forward_message", targetId)
        }

    }

    /**
     * Returns true so long presses are consumed with no action.
     */
    override fun onPortraitItemLongClick(view: View?, conversation: UIConversation?): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the registration made in init.
        EventBus2.getInstance().unregister("forward_message", this)
    }

}
