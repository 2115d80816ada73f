/*
 * A contact search screen that filters contacts passed in by the caller and acts on the tapped
 * one. In normal mode a tap opens that user's detail page. With action "forward_message" a tap
 * forwards the selected messages to that user instead. A contact-card message goes through
 * ContactDetailActivity, and its result (request 315) opens the conversation. Any other message is
 * confirmed in a dialog, re-sent through ImRongService and then the conversation opens. Each
 * forward path posts "forward_message" on EventBus2, and this activity is registered for that key
 * between init and onDestroy, so such a post finishes it.
 */
package com.priviro.contacts.ui.search

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.UserInfo
import com.priviro.contacts.adapter.SearchContactListAdapter
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import io.rong.contactcard.activities.ContactDetailActivity
import io.rong.contactcard.message.ContactMessage
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 好友搜索页
 */

@Route(path = "/contacts/contact_search_activity")
class ContactSearchActivity : SearchActivity(),
    AbsRecyclerAdapter.OnItemClickListener,
    Observer<String> {

    /**
     * Full unfiltered list from the "contactsList" extra. If the extra is absent this stays null
     * and every query gives an empty result.
     */
    private var allContactsList: ArrayList<UserInfo>? = null
    /**
     * The same list instance is handed to the adapter, so query refills it in place rather than
     * replacing it. The cast in getAdapter throws if it is still null at that point.
     */
    private var adapterContactsList: ArrayList<UserInfo>? = null
    /**
     * Messages chosen for forwarding. Only the first one decides which forwarding path is taken.
     */
    private var forwardSelectMsgs: ArrayList<Message>? = null
    private var action: String? = null
    override fun init() {
        allContactsList = intent.getParcelableArrayListExtra("contactsList")
        forwardSelectMsgs = intent.getParcelableArrayListExtra("selectList")
        action = intent.getStringExtra("action")
        adapterContactsList = arrayListOf()
        // Pairs with the unregister in onDestroy. onEvent ignores the key and value and simply
        // finishes.
        EventBus2.getInstance().register("forward_message", this)
    }

    override fun onEvent(key: String?, value: String?) {
        finish()
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        return SearchContactListAdapter(this, adapterContactsList as List<UserInfo>).apply {
            addOnItemClickListener(this@ContactSearchActivity)
        }
    }

    /**
     * The list is cleared first, so a null or empty query shows nothing. Matching is a
     * case-sensitive substring test on the nickname or the remark. Query "an" matches nickname
     * "Jane" but not "Anna". A null nickname throws because of the !! check.
     */
    override fun query(query: String?) {
        adapterContactsList?.clear()
        if (!query.isNullOrEmpty()) {
            allContactsList?.let {
                for (info in it) {
                    if (info.nickname!!.contains(query!!) || info.remark?.contains(query) == true) {
                        adapterContactsList?.add(info)
                    }
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun onItemClick(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        val adapter = mAdapter as SearchContactListAdapter
        // The position indexes the adapter's dataList, which is the filtered list built by query.
        val userInfo = adapter.dataList[position]
        if ("forward_message" == action) {
            // Throws if no selection list was passed or it is empty.
            val message = forwardSelectMsgs!![0]
            val messageContent = message.content
            // A contact card is forwarded through the card's detail screen, passing the card owner
            // and the chosen target. The result comes back in onActivityResult with request code
            // 315.
            if (messageContent is ContactMessage) {
                val intent = Intent(this, ContactDetailActivity::class.java)
                intent.putExtra(
                    "contact",
                    io.rong.imlib.model.UserInfo(
                        messageContent.id,
                        messageContent.name,
                        Uri.parse(messageContent.imgUrl)
                    )
                )
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE)
                intent.putExtra("targetId", userInfo.userId!!)
                intent.putExtra(
                    "title",
                    userInfo.remark ?: userInfo.nickname!!
                )
                intent.putExtra("action", "forward_message")
                startActivityForResult(intent, 315)
            } else {
                DialogHelper.AlertBuilder(this)
                    .setMessage("您确定要转发该信息?")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // If the current user's info cannot be found, currentUserInfo is null,
                            // and the notice text then carries no name prefix.
                            val currentUserInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().currentUserId)
                            forwardSelectMsgs?.apply {
                                forEach {
                                    // Each message is stamped with the current user as sender
                                    // before it is sent again to the tapped contact.
                                    it.content.userInfo = currentUserInfo
                                    it.senderUserId = RongIMClient.getInstance().currentUserId
                                    val nickname = if (currentUserInfo == null) {
                                        ""
                                    } else currentUserInfo.name

                                    val imRongService = ARouter.getInstance().navigation(ImRongService::class.java)
                                    imRongService.sendMessage(
                                        userInfo.userId!!, Conversation.ConversationType.PRIVATE, it.content, nickname + "转发了一条消息"
                                    )
                                }
                            }
                            // This activity is itself registered for this key in init, and its
                            // onEvent finishes it on any post. The conversation below is opened in
                            // the same click handler.
                            EventBus2.getInstance().post2("forward_message", userInfo.userId!!)
                            val imRongService = ARouter.getInstance().navigation(ImRongService::class.java)

                            imRongService.startConversation(
                                this@ContactSearchActivity, Conversation.ConversationType.PRIVATE,
                                userInfo.userId!!,
                                userInfo.remark ?: userInfo.nickname!!, null
                            )
                        }
                    }).create().show()
            }
        } else {
            // The display name prefers the remark and falls back to the nickname, the same order
            // used for conversation titles.
            ARouter.getInstance()
                .build(
                    "/contacts/userInfo_details_activity"
                )
                .withString("userId", userInfo.userId)
                .withString("userName", userInfo.remark ?: userInfo.nickname)
                .navigation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {  //用于判断resultCode是否为RESULT_OK,RESULT_OK 的值是-1
            // 315 matches the request started for contact cards. The returned type, targetId and
            // title choose the conversation to open.
            if (requestCode == 315) {
                val targetConversationType =
                    data?.getSerializableExtra("type") as Conversation.ConversationType
                val targetId = data.getStringExtra("targetId")
                val title = data.getStringExtra("title")
                RongIM.getInstance().startConversation(this, targetConversationType, targetId, title)
                // The post also reaches this activity's own onEvent, which closes the search
                // screen.
                EventBus2.getInstance().post2("forward_message", targetId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the registered observer would stay listed after the activity is destroyed.
        EventBus2.getInstance().unregister("forward_message", this)
    }
}
