/*
 * Lists contacts from a forward data source and forwards the messages passed in under "selectList"
 * to the contact the user taps. onInit reads that list from the fragment arguments. The header's
 * group and search entries pass the list on through ARouter with action "forward_message". A
 * tapped contact goes to the contact detail screen when the first selected message is a contact
 * card. Otherwise the contact gets every selected message after a confirmation dialog. Both paths
 * open a private conversation with the target and post "forward_message" on EventBus2 with the
 * target id.
 */
package com.priviro.im.fragment.forword

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.im.R
import com.priviro.im.adapter.ContactListAdapter
import com.priviro.im.dataSource.ForwardContactDataSource
import com.valrinor.framework.abs.BaseRecyclerFragment
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.EventBus2

import io.rong.contactcard.activities.ContactDetailActivity
import io.rong.contactcard.message.ContactMessage
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

class ForwardContactFragment : BaseRecyclerFragment<Contacts, ListModel<Contacts>>() {

    /**
     * Holds the messages chosen for forwarding. It stays null if the arguments carry no
     * "selectList", and both the header navigation and item clicks read it.
     */
    private var forwardSelectMsgs: ArrayList<Message>? = null

    override fun getAdapter(): AbsRecyclerAdapter<Contacts, ListModel<Contacts>> {
        return ContactListAdapter(activity)
    }

    override fun getDataSource(): IAsyncDataSource<ListModel<Contacts>> {
        return ForwardContactDataSource()
    }

    override fun onInit() {
         visibleToUser=true

        forwardSelectMsgs = arguments?.getParcelableArrayList("selectList")
    }

    override fun addHeadViews(adapter: AbsRecyclerAdapter<Contacts, ListModel<Contacts>>) {
        val view = View.inflate(activity, R.layout.head_layout_forward_contact, null)
        adapter.addHeaderView(view)
        view.findViewById<TextView>(R.id.tv_group_contact)!!.setOnClickListener { v ->
            ARouter.getInstance()
                    .build("/contacts/group_list_activity")
                    .withParcelableArrayList("selectList", forwardSelectMsgs)
                    .withString("action", "forward_message").navigation()
        }
        view.findViewById<RelativeLayout>(R.id.rl_search)!!.setOnClickListener { v ->

            ARouter.getInstance()
                    .build("/contacts/contact_search_activity")
                    .withParcelableArrayList("selectList", forwardSelectMsgs).withParcelableArrayList("contactsList", adapter.data.list as ArrayList<Contacts>)
                    .withString("action", "forward_message").navigation()
        }
    }

    override fun itemClicked(holder: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        val contact = adapter.data.list[position]

        // Only the first selected message's content decides the branch. If it is a contact card,
        // this code does not send the other selected messages.
        val forwardMessage = forwardSelectMsgs!![0].content
        // Contact cards are forwarded through the contact detail screen
        if (forwardMessage is ContactMessage) {
            val intent = Intent(activity, ContactDetailActivity::class.java)
            // The card's id, name and image URL are rebuilt into a UserInfo for the shared
            // contact, while targetId names the recipient.
            intent.putExtra("contact", UserInfo(forwardMessage.id, forwardMessage.name, Uri.parse(forwardMessage.imgUrl)))
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE)
            intent.putExtra("targetId", contact.userId!!)
            // The title falls back to the nickname when the contact has no remark.
            intent.putExtra("title", contact.remark ?: contact.nickname!!)
            intent.putExtra("action", "forward_message")
            // The result comes back to onActivityResult under this same request code, 315.
            startActivityForResult(intent, 315)

        } else {
            DialogHelper.AlertBuilder(context).setMessage("您确定要转发该信息?")
                    .setNegativeButton("取消", null).setPositiveButton("确定", DialogInterface.OnClickListener { _, _ ->
                val newInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().currentUserId)

                forwardSelectMsgs?.forEach {
                    val content = it.content
                    // Each message's content is changed in place, so it carries the current user's
                    // info and id as sender before it is sent again.
                    content.userInfo = newInfo
                    it.setSenderUserId(RongIMClient.getInstance().currentUserId)

                    val nicker = if (newInfo == null) {
                        ""
                    } else {
                        newInfo.name
                    }
                    // Each message is sent separately to the private conversation. The extra text
                    // is the sender's name followed by the fixed forwarded notice, or just the
                    // notice when the name is empty.
                    ARouter.getInstance().navigation(ImRongService::class.java)
                            .sendMessage(contact.userId!!, Conversation.ConversationType.PRIVATE, content, nicker + "转发了一条消息")
                }
                // Posted once after all sends are issued, followed by opening the private chat
                // with the recipient.
                EventBus2.getInstance().post2("forward_message", contact.userId!!)
                ARouter.getInstance().navigation(ImRongService::class.java).startConversation(activity, Conversation.ConversationType.PRIVATE,
                        contact.userId!!,
                        contact.remark ?: contact.nickname!!, null)
            }).create().show()


        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                315 -> {
                    // Reads the conversation type, target and title returned by the detail screen.
                    // It then opens that conversation and posts the same event as the direct path.
                    val conversationType = data?.getSerializableExtra("type") as Conversation.ConversationType
                    val targetId = data.getStringExtra("targetId")
                    val title = data.getStringExtra("title")
                    RongIM.getInstance().startConversation(activity, conversationType, targetId, title)
                    EventBus2.getInstance().post2("forward_message", targetId)
                }
            }

        }
    }


    /**
     * Only defers to the base class; nothing extra is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
