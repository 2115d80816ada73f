/*
 * Lists the user's groups from GroupDataSource through a SearchGroupListAdapter. onInit reads the
 * optional selectList messages and the action from the intent. A tap either opens the group chat
 * or, when action is forward_message, asks for confirmation and sends each selected message to the
 * group before opening it. The menu hands a copy of the loaded list to the group search screen.
 * Any forward_message event closes this screen, including the one it posts itself after
 * forwarding.
 */
package com.priviro.contacts.ui.group

import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.group.Group
import com.priviro.contacts.adapter.SearchGroupListAdapter
import com.priviro.contacts.datasource.GroupDataSource
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 群聊列表: the user's groups (GroupDataSource, cached locally). A tap opens the group chat, or,
 * with action "forward_message", forwards the selected messages to the group after a confirm.
 */
@Route(path = "/contacts/group_list_activity")
class GroupListActivity : BaseRecyclerActivity<Group, List<Group>>(), Observer<String> {

    private var forwardSelectMsgs: ArrayList<Message>? = null
    private var action: String? = null

    override fun onInit() {
        setTitle("群聊")
        // Null when the screen is opened just to browse; the forward loop then sends nothing.
        forwardSelectMsgs = intent.getParcelableArrayListExtra("selectList")
        action = intent.getStringExtra("action")
        EventBus2.getInstance().register("forward_message", this)
    }

    override fun getAdapter(): AbsRecyclerAdapter<Group, List<Group>> = SearchGroupListAdapter(this)

    override fun getDataSource(): IAsyncDataSource<List<Group>> = GroupDataSource()

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        val group = (adapter as SearchGroupListAdapter).dataList[position]
        val rongService = ARouter.getInstance().navigation(ImRongService::class.java)
        // Any other action, or none, just opens the group chat.
        if ("forward_message" != action) {
            rongService.jumpRongChatUi(this, Conversation.ConversationType.GROUP, group.groupId!!, group.group_name, null)
            return
        }
        DialogHelper.AlertBuilder(this)
            .setMessage("您确定要转发该信息?")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val myId = RongIMClient.getInstance().currentUserId
                val me = RongUserInfoManager.getInstance().getUserInfo(myId)
                forwardSelectMsgs?.forEach {
                    // Each message gets the signed-in user's info and id before sending, so it
                    // goes out under this user.
                    it.content.userInfo = me
                    it.senderUserId = myId
                    // The last argument joins the current user's name with a fixed text; when that
                    // name is unknown, an empty string takes its place.
                    rongService.send(group.groupId!!, Conversation.ConversationType.GROUP, it.content, (me?.name ?: "") + "转发了一条消息")
                }
                // This post reaches this screen's own onEvent, which finishes it, and any other
                // listener of the key, with the group id as the value.
                EventBus2.getInstance().post2("forward_message", group.groupId)
                rongService.jumpRongChatUi(this, Conversation.ConversationType.GROUP, group.groupId!!, group.group_name, null)
            }.create().show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("搜索").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        ARouter.getInstance().build("/contacts/group_search_activity")
            .withParcelableArrayList("groupList", ArrayList((adapter as SearchGroupListAdapter).dataList))
            .navigation()
        return true
    }

    override fun onEvent(key: String?, value: String?) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().unregister("forward_message", this)
    }
}
