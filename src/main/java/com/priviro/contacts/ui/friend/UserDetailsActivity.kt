/*
 * Profile screen for the user given in the userId extra. initialize hides the friend-only views,
 * wires the clicks, reads this private conversation's notification state and asks
 * SetUserInfoPresenter for the user. userInfoSuccess then stores the user and sets the views and
 * menu by is_myFriend. The profile is fetched again after a notice change, after RESULT_OK from
 * the remark or add-friend screen, or after an update_friend_info event for this user. A
 * delete_friend_list event for this user closes the screen.
 */
package com.priviro.contacts.ui.friend

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.contract.SetUserInfoContract
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.presenter.SetUserInfoPresenter
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ActivityUserDetailsInfoBinding
import com.priviro.contacts.view.MessageReminderDialog
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.glid.ImageLoader
import com.valrinor.framework.utils.observer.Observer
import io.rong.contactcard.activities.ContactDetailActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

/**
 * 好友详情: profile of one user. A friend gets remark, more settings, system-notice and
 * conversation-notice switches, chat record/files, card sharing and "send message"; anyone else
 * gets "add friend".
 */
@Route(path = "/contacts/userInfo_details_activity")
class UserDetailsActivity : BaseActivity<SetUserInfoPresenter>(), SetUserInfoContract.View, Observer<String> {

    private val binding by lazy { rootDataBinding as ActivityUserDetailsInfoBinding }
    /**
     * A missing extra becomes the empty string, so every request and route below still gets a
     * non-null id.
     */
    private val userId: String by lazy { intent.getStringExtra("userId") ?: "" }
    /**
     * Null until userInfoSuccess receives a non-null user.
     */
    private var user: User? = null

    override fun getLayoutResId(): Int = R.layout.activity_user_details_info

    override fun initPresenter(): SetUserInfoPresenter = SetUserInfoPresenter(this)

    override fun initialize() {
        setTitle(intent.getStringExtra("userName") ?: "详细资料")
        // All three views stay hidden until userInfoSuccess knows whether this user is a friend,
        // so a failed load shows neither button.
        ViewUtils.hide(binding.friendLayout)
        ViewUtils.hide(binding.sendMessageButton)
        ViewUtils.hide(binding.addFriendButton)
        binding.remarkText.setOnClickListener {
            ARouter.getInstance().build("/contacts/user_remark_activity")
                .withString("userId", userId).withString("remark", user?.remark)
                .navigation(this, REQUEST_CODE_REMARK)
        }
        binding.systemNoticeLayout.setOnClickListener {
            MessageReminderDialog().apply {
                // The type chosen in the dialog is sent as a string. On success, userNoticeSuccess
                // reloads the user, which redraws systemNoticeText.
                setMessageReminderResultListener { type -> presenter.setUserNotice(userId, type.toString()) }
            }.showTipDialog(supportFragmentManager)
        }
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            override fun onSuccess(status: Conversation.ConversationNotificationStatus?) {
                // Selected means notifications are on. Any status other than DO_NOT_DISTURB, null
                // included, marks the switch selected.
                binding.noticeState.isSelected = status != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
            }

            override fun onError(code: RongIMClient.ErrorCode?) {}
        })
        binding.noticeState.setOnClickListener { v ->
            val status = if (v.isSelected) Conversation.ConversationNotificationStatus.DO_NOT_DISTURB else Conversation.ConversationNotificationStatus.NOTIFY
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, userId, status, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(s: Conversation.ConversationNotificationStatus?) {
                    v.isSelected = s != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                }

                override fun onError(code: RongIMClient.ErrorCode?) {}
            })
        }
        binding.chatRecordLabel.setOnClickListener {
            ARouter.getInstance().build("/chat/search_chat_record_activity").withString("mTargetId", userId)
                .withString("conversationType", Conversation.ConversationType.PRIVATE.toString()).navigation()
        }
        binding.chatFileLabel.setOnClickListener {
            ARouter.getInstance().build("/chat/chat_picture_activity").withString("mTargetId", userId)
                .withString("conversationType", Conversation.ConversationType.PRIVATE.toString()).navigation()
        }
        binding.shareCardLabel.setOnClickListener {
            ARouter.getInstance().build("/contacts/choose_friend_activity").withString("action", "send_card")
                .navigation(this, REQUEST_CODE_CARD)
        }
        binding.sendMessageButton.setOnClickListener {
            ARouter.getInstance().navigation(ImRongService::class.java)
                .startConversation(this, Conversation.ConversationType.PRIVATE, userId, displayName(), null)
        }
        binding.addFriendButton.setOnClickListener {
            ARouter.getInstance().build("/contacts/add_friend_activity").withParcelable("userInfo", user).navigation(this, REQUEST_CODE_ADD)
        }
        EventBus2.getInstance().register("delete_friend_list", this)
        EventBus2.getInstance().register("update_friend_info", this)
        presenter.userInfoTask(userId)
    }

    /**
     * Remark wins over nickname; with neither set, or before the user loads, the result is empty.
     * Example: remark null and nickname "Li" gives "Li".
     */
    private fun displayName(): String = user?.remark ?: user?.nickname ?: ""

    override fun userInfoSuccess(user: User?) {
        // A null user is ignored, leaving the earlier user and the views as they were.
        this.user = user ?: return
        setTitle(displayName())
        binding.name.text = displayName()
        binding.description.text = user.introduction
        ImageLoader.loadResourceOrUrl(this, user.photo, binding.avatar)
        val friend = user.is_myFriend == 1
        if (friend) ViewUtils.show(binding.friendLayout) else ViewUtils.hide(binding.friendLayout)
        if (friend) ViewUtils.show(binding.sendMessageButton) else ViewUtils.hide(binding.sendMessageButton)
        if (friend) ViewUtils.hide(binding.addFriendButton) else ViewUtils.show(binding.addFriendButton)
        // endTime is compared in seconds since the epoch, and a missing or non-numeric value gives
        // 0, so that mute counts as over. Example: endTime one hour ahead gives off = true, and
        // types 2 to 4 show their timed label. Once the time has passed, they show the on label;
        // type 5 always shows off; any other type shows on.
        val off = (user.endTime?.toLongOrNull() ?: 0L) > System.currentTimeMillis() / 1000
        binding.systemNoticeText.text = when (user.type) {
            2 -> if (off) "关闭1小时" else "开"
            3 -> if (off) "关闭8小时" else "开"
            4 -> if (off) "关闭2天" else "开"
            5 -> "关闭"
            else -> "开"
        }
        // Rebuilds the menu so the friend-only action can appear now that is_myFriend is known.
        invalidateOptionsMenu()
    }

    override fun userInfoFailure(e: Exception) {
    }

    override fun userNoticeSuccess() {
        presenter.userInfoTask(userId, false)
    }

    override fun userNoticeFailure(e: Exception) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu stays empty before the user loads and for non-friends.
        if (user?.is_myFriend == 1) menu.add("更多").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This is the only menu item, so the item is not checked. is_block and is_report default
        // to 0 while user is null.
        ARouter.getInstance().build("/contacts/more_setting_activity")
            .withString("userId", userId)
            .withInt("is_block", user?.is_block ?: 0)
            .withInt("is_report", user?.is_report ?: 0)
            .navigation()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Either screen may have changed this profile, so it is fetched again.
            REQUEST_CODE_REMARK, REQUEST_CODE_ADD -> presenter.userInfoTask(userId, false)
            REQUEST_CODE_CARD -> {
                // The card of this user goes to the picked friend through the card screen.
                val target = data?.getParcelableExtra<io.rong.imlib.model.UserInfo>("contact") ?: return
                val u = user ?: return
                // A card built from this profile's userId, nickname and photo goes to
                // ContactDetailActivity, addressed to the picked friend as targetId with the
                // friend's name as title. A missing photo becomes an empty Uri string.
                startActivity(Intent(this, ContactDetailActivity::class.java)
                    .putExtra("contact", io.rong.imlib.model.UserInfo(u.userId, u.nickname, Uri.parse(u.photo ?: "")))
                    .putExtra("conversationType", Conversation.ConversationType.PRIVATE)
                    .putExtra("targetId", target.userId)
                    .putExtra("title", target.name))
            }
        }
    }

    override fun onEvent(key: String?, value: String?) {
        // Both keys carry a user id as value, so events about other users are ignored.
        if (value != userId) return
        // The only other key registered here, update_friend_info, reloads the profile.
        if (key == "delete_friend_list") finish() else presenter.userInfoTask(userId, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().unregister("delete_friend_list", this)
        EventBus2.getInstance().unregister("update_friend_info", this)
    }

    companion object {
        /**
         * Request codes that let onActivityResult tell apart the results of the remark, add-friend
         * and card-sharing screens.
         */
        const val REQUEST_CODE_REMARK = 261
        const val REQUEST_CODE_ADD = 262
        const val REQUEST_CODE_CARD = 263
    }
}
