/*
 * Shows one group's settings page and its member list. The settings panel is inflated as the
 * list's header, and each member-list load refreshes the current user's role and with it which
 * edit entries are shown. Group details come from the presenter and are cached in groupInfo.
 * Editor screens opened from the header report back through onActivityResult, and bus events
 * reload the data or close the screen. Changing the group photo runs in order: permission check,
 * picker and crop, upload, setGroupInfo, then a fresh group-info load.
 */
package com.priviro.contacts.ui.group

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.contract.GroupInfoContract
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.task.GroupMemberDataSource
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.ViewUtils
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.priviro.bc_base.view.GroupMenuDialogFragment
import com.priviro.bc_base.view.PictureDialogFragment
import com.priviro.bc_base.view.QrCodeDialogFragment
import com.priviro.contacts.R
import com.priviro.contacts.adapter.GroupContactListAdapter
import com.priviro.contacts.contract.SetGroupInfoContract
import com.priviro.contacts.databinding.ActivityGroupInfoBinding
import com.priviro.contacts.presenter.SetGroupInfoPresenter
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.ImageLoader
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.jetbrains.anko.bundleOf

/**
 * Route looked up by ARouter; the caller must put a "groupId" string extra, which groupId reads.
 */
@Route(path = "/contacts/group_info_activity")
class GroupInfoActivity : BaseRecyclerActivity<MemberBean, ListModel<MemberBean>>(), GroupInfoContract.View, SetGroupInfoContract.View, OnRefreshEndListener<ListModel<MemberBean>>, Observer<String> {

    /**
     * Runs after each member-list load. It caches the list, shows its size as the member count and
     * finds the current user in it, so role-based visibility always follows the latest list.
     */
    override fun onEndRefresh(adapter: IDataAdapter<ListModel<MemberBean>>?, result: ListModel<MemberBean>?) {
        result?.let {
            groupMemberList = it.list
            binding?.tvGroupNum?.text = groupMemberList?.size.toString()
            // userId is set in onInit; if the user is not in the list, currentMember becomes null
            // and every click handler guarded by currentMember?.let does nothing.
            currentMember = findMemberById(userId!!)
            // Shows the group remark when present, otherwise the nickname.
            binding?.tvMyNick?.text = currentMember?.let { member -> member.remark ?: member.nickname }
            // Role 1 gets every entry, role 2 may edit the group, other members only view
            if (currentMember?.type != 1) {
                ViewUtils.hide(binding?.rlGroupAdmin)
                ViewUtils.hide(binding?.rlGroupQrCode)
                if (currentMember?.type != 2) {
                    ViewUtils.hide(binding?.llInviteFriend)
                    binding?.llNickName?.isEnabled = false
                    binding?.rlUpdateHead?.let { view -> ViewUtils.hide(view) }
                    binding?.ivUpdateName?.let { view -> ViewUtils.hide(view) }
                } else {
                    ViewUtils.show(binding?.llInviteFriend)
                    binding?.llNickName?.isEnabled = true
                    binding?.rlUpdateHead?.let { view -> ViewUtils.show(view) }
                    binding?.ivUpdateName?.let { view -> ViewUtils.show(view) }
                }
            } else {
                ViewUtils.show(binding?.rlGroupQrCode)
                ViewUtils.show(binding?.llInviteFriend)
                ViewUtils.show(binding?.rlGroupAdmin)
                binding?.llNickName?.isEnabled = true
                binding?.rlUpdateHead?.let { view -> ViewUtils.show(view) }
                binding?.ivUpdateName?.let { view -> ViewUtils.show(view) }
            }

        }
    }

    override fun initPresenter(): SetGroupInfoPresenter? {
        return SetGroupInfoPresenter(this)
    }

    override fun getAdapter(): AbsRecyclerAdapter<MemberBean, ListModel<MemberBean>> {
        return GroupContactListAdapter(this, "GroupInfo")
    }

    override fun getDataSource(): IAsyncDataSource<ListModel<MemberBean>> {
        return GroupMemberDataSource(groupId)
    }

    override fun addHeadViews(adapter: AbsRecyclerAdapter<MemberBean, ListModel<MemberBean>>?) {
        // The settings panel is created here rather than with setContentView; binding stays null
        // until this runs, which is why every use goes through binding?.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_group_info, recyclerView, false)
        // Listeners must be attached after inflation, because binding must exist before any view
        // can get a listener.
        initClickListeners()
        adapter?.addHeaderView(binding?.root)
    }

    private var binding: ActivityGroupInfoBinding? = null
    /**
     * Read on first use; a missing "groupId" extra throws there.
     */
    private val groupId by lazy { intent.getStringExtra("groupId")!! }
    private var userId: String? = null
    private var groupInfo: Group? = null
    private var currentMember: MemberBean? = null
    private var groupMemberList: List<MemberBean>? = null
    /**
     * Resolved on first use, casting the base class presenter to the type that initPresenter
     * creates.
     */
    private val mPresenter by lazy { getPresenter() as SetGroupInfoPresenter }

    override fun onInit() {
        // Registers this activity so that onEndRefresh receives every list result.
        setOnStateChangeListener(this)
        userId = AppConfig.instance.getUser().userId
        // Loads the group details for the header; the member list is loaded separately through
        // getDataSource.
        mPresenter.getGroupInfo(groupId, false)
        EventBus2.getInstance().register("refresh_group_member", this)
        EventBus2.getInstance().register("dissolution_group", this)
        EventBus2.getInstance().register("refresh_group_info", this)
        EventBus2.getInstance().register("forward_message", this)
        EventBus2.getInstance().register("exit_group", this)
    }

    /**
     * Exiting, dissolving or forwarding closes the screen; a group-info event reloads only the
     * header, and a member event reloads only the list.
     */
    override fun onEvent(key: String?, data: String?) {
        when (key) {
            "exit_group", "dissolution_group", "forward_message" -> {
                finish()
            }
            "refresh_group_info" -> {
                mPresenter.getGroupInfo(groupId, false)
            }
            "refresh_group_member" -> {
                refresh()
            }
        }
    }

    private fun initClickListeners() {
        // Asks the IM client for the stored notification setting. Selected means notifications are
        // on; any status other than DO_NOT_DISTURB counts as on.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            override fun onSuccess(p0: Conversation.ConversationNotificationStatus?) {
                binding?.tvCbNoticeState?.isSelected = (p0 != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)
            }

            override fun onError(p0: RongIMClient.ErrorCode?) {
            }

        })
        binding?.tvCbNoticeState?.setOnClickListener { v ->
            val selected = v.isSelected
            showLoading()
            // Requests the opposite of the current state: a selected (notifying) view asks for
            // DO_NOT_DISTURB, otherwise NOTIFY. The view is only changed in onSuccess, so a failed
            // call leaves it as it was.
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, if (selected) Conversation.ConversationNotificationStatus.DO_NOT_DISTURB else Conversation.ConversationNotificationStatus.NOTIFY, object : RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                override fun onSuccess(p0: Conversation.ConversationNotificationStatus?) {
                    v.isSelected = (p0 != Conversation.ConversationNotificationStatus.DO_NOT_DISTURB)
                    dismissLoading()
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                    dismissLoading()
                }

            })
        }
        binding?.rlGroupNotice?.setOnClickListener {
            currentMember?.let {
                // Role 3 cannot open an empty notice; any other role opens the editor even when
                // the notice is empty. The role is passed on so the next screen can decide what to
                // allow.
                if (it.type!! == 3 && groupInfo?.notice.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                ARouter.getInstance()
                        .build("/contacts/group_notice_activity")
                        .withString("type", "notice")
                        .withString("content", groupInfo?.notice)
                        .withString("ids", joinMemberIds())
                        .withString("groupId", groupId)
                        .withInt("role", it.type!!)
                        .withString("userName", it.remark ?: it.nickname!!)
                        .navigation(this@GroupInfoActivity, REQUEST_CODE_NOTICE)
            }
        }
        binding?.rlGroupIntroduce?.setOnClickListener {
            currentMember?.let {
                // Same rule as the notice entry: role 3 with no introduction gets no response.
                if (it.type!! == 3 && groupInfo?.introduction.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                ARouter.getInstance()
                        .build("/contacts/group_notice_activity")
                        .withString("type", "introduce")
                        .withString("content", groupInfo?.introduction)
                        .withString("ids", joinMemberIds())
                        .withString("groupId", groupId)
                        .withInt("role", it.type!!)
                        .withString("userName", it.remark ?: it.nickname!!)
                        .navigation(this@GroupInfoActivity, REQUEST_CODE_INTRODUCE)
            }
        }
        binding?.llMyNick?.setOnClickListener {
            currentMember?.let {
                ARouter.getInstance()
                        .build("/contacts/group_nick_activity")
                        .withString("groupId", groupId)
                        .withString("content", it.remark ?: it.nickname)
                        .navigation(this@GroupInfoActivity)
            }
        }
        // Uses REQUEST_CODE_INVITE, so a RESULT_OK from the manager screen also reloads the member
        // list.
        binding?.rlGroupAdmin?.setOnClickListener {
            currentMember?.let {
                ARouter.getInstance()
                        .build("/contacts/group_manager_activity")
                        .withString("groupId", groupId)
                        .withString("userName", it.nickname)
                        .withString("groupName", groupInfo?.group_name)
                        .withString("ordNoticeTop", groupInfo?.is_top)
                        .withString("forbidden", groupInfo?.is_banned)
                        .navigation(this@GroupInfoActivity, REQUEST_CODE_INVITE)
            }
        }
        binding?.rlGroupQrCode?.setOnClickListener {
            currentMember?.let {
                QrCodeDialogFragment().apply {
                    // The QR code dialog gets the group photo, a file name built from the group
                    // id, and a share URL that carries the group id and the caller's URI-encoded
                    // nickname.
                    arguments = bundleOf(
                            "photo" to groupInfo?.photo,
                            "qrCodeName" to "user_${groupId}_qr_code",
                            "url" to "http://share.example/ball/Public/Share/app.html?source=priviro&type=2&id=$groupId&name=${Uri.encode(it.nickname)}"
                    )
                }.showTipDialog(supportFragmentManager)
            }
        }
        binding?.llInviteFriend?.setOnClickListener {
            currentMember?.let {
                ARouter.getInstance()
                        .build("/contacts/choose_friend_activity")
                        .withString("action", "invite_group_member")
                        .withString("groupId", groupId)
                        .withString("userName", it.nickname)
                        .withString("groupName", groupInfo?.group_name)
                        .navigation(this@GroupInfoActivity, REQUEST_CODE_INVITE)
            }
        }
        binding?.rlChatFile?.setOnClickListener {
            ARouter.getInstance()
                    .build("/chat/chat_picture_activity")
                    .withString("mTargetId", groupId)
                    .withString("conversationType", Conversation.ConversationType.GROUP.toString())
                    .navigation(this@GroupInfoActivity, REQUEST_CODE_FILE)
        }
        binding?.rlChatRecord?.setOnClickListener {
            ARouter.getInstance()
                    .build("/chat/search_chat_record_activity")
                    .withString("mTargetId", groupId)
                    .withString("conversationType", Conversation.ConversationType.GROUP.toString())
                    .navigation(this@GroupInfoActivity, REQUEST_CODE_CHAT_RECORD)
        }

        // When the storage permission is granted, requestPermissionSuccess opens the picture
        // picker.
        binding?.rlUpdateHead?.setOnClickListener { judgePermission(2, *PermissionConfig.SD_CARD.subPermissions()) }

        binding?.llNickName?.setOnClickListener {
            currentMember?.let {
                ARouter.getInstance()
                        .build("/contacts/group_name_activity")
                        .withString("content", groupInfo?.group_name)
                        .withString("ids", joinMemberIds())
                        .withString("groupId", groupId)
                        .withString("userName", it.remark ?: it.nickname!!)
                        .navigation(this@GroupInfoActivity, REQUEST_CODE_NAME)
            }
        }
    }

    /**
     * Ignores requestCode, so every permission grant in this activity opens the picker. The
     * 1000:1000 aspect makes a square crop, scaled to 300 by 300.
     */
    override fun requestPermissionSuccess(requestCode: Int) {
        PictureDialogFragment().apply {
            arguments = bundleOf(
                    "isCrop" to true,
                    "aspectX" to 1000,
                    "aspectY" to 1000,
                    "width" to 300,
                    "height" to 300
            )
            setPicturePhotoPathLinstener { path: String ->
                ImageLoader.loadResourceOrUrl(this@GroupInfoActivity, "file://$path", binding?.ivGroupHead)
                mPresenter.upload(listOf(path))
            }
        }.show(supportFragmentManager, "pictureDialogFragment")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Adds a single untitled item with only an icon.
        menu.add("").setIcon(R.mipmap.top_bar_more).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Does not look at which item was chosen; any item opens the group menu, which gets the
     * caller's role (null if not yet in the loaded list).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        GroupMenuDialogFragment().apply {
            val member = findMemberById(userId!!)
            arguments = bundleOf(
                    "role" to member?.type
            )
            setOnGroupMenuListener {
                // Menu result 1 asks before clearing the group's local chat history; any other
                // result asks before leaving the group.
                if (it == 1) {
                    DialogHelper.AlertBuilder(this@GroupInfoActivity)
                            .setTitle("清除聊天记录")
                            .setMessage("清除聊天记录后无法恢复,您确定要清除吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", { _, _ ->
                                ARouter.getInstance().navigation(ImRongService::class.java)
                                        .clearMessage(Conversation.ConversationType.GROUP, groupId) { if (it) ToastUtils.showToast("清除成功") else ToastUtils.showToast("清除失败") }
                            })
                            .create().show()
                } else {
                    DialogHelper.AlertBuilder(this@GroupInfoActivity)
                            .setTitle("退出群组")
                            .setMessage("您确定要退出该群组吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", { _, _ ->
                                mPresenter.exitGroup(groupId, joinMemberNicknames(), findMemberById(userId!!)?.nickname, userId!!)
                            })
                            .create().show()
                }
            }

        }.showTipDialog(fragmentManager)
        return true
    }

    override fun groupinfoSuccess(groupInfo: Group) {
        this.groupInfo = groupInfo
        binding?.apply {
            ImageLoader.loadResourceOrUrl(this@GroupInfoActivity, groupInfo.photo, this.ivGroupHead)
            tvGroupName.text = groupInfo.group_name
            tvGroupIntroduce.text = groupInfo.introduction
            tvGroupNotice.text = groupInfo.notice
            // endTime is compared in seconds, so the current milliseconds are divided by 1000.
            // Types 2 to 4 show their timed "off" label only while endTime is in the future. For
            // example, type 3 with endTime equal to now plus 600 shows the 8-hour label, and the
            // same endTime ten minutes later shows "开". Type 5 is always off, and any other type
            // is on.
            tvSystemNoticeState.text = when (groupInfo.type) {
                // endTime must be non-null and numeric for types 2 to 4; otherwise this line
                // throws.
                2 -> if (groupInfo.endTime!!.toLong() > System.currentTimeMillis() / 1000) "关闭1小时" else "开"
                3 -> if (groupInfo.endTime!!.toLong() > System.currentTimeMillis() / 1000) "关闭8小时" else "开"
                4 -> if (groupInfo.endTime!!.toLong() > System.currentTimeMillis() / 1000) "关闭2天" else "开"
                5 -> "关闭"
                else -> "开"
            }
        }
    }

    override fun exitGroupSuccess() {
        ToastUtils.showToast("退出成功")
        EventBus2.getInstance().post2("exit_group", groupId)
    }

    /**
     * Reloads group details after any successful edit, so the header shows what the server saved.
     */
    override fun setGroupInfoSuccess() {
        mPresenter.getGroupInfo(groupId, false)
    }

    /**
     * Only the first uploaded path is sent, as the photo argument. The caller's remark, or the
     * nickname when there is no remark, goes with it; the other fields are passed as null.
     */
    override fun uploadSuccess(paths: List<String>?) {
        if (paths!!.size > 0) {
            mPresenter.setGroupInfo(groupId, joinMemberIds(), currentMember?.remark ?: currentMember?.nickname!!, null, paths[0], null, null, null)
        }
    }

    override fun uploadFailure(e: Exception?) {
        ToastUtils.showToast("图片上传失败")
        mPresenter.getGroupInfo(groupId, false)
    }

    override fun groupinfoFailure(exception: Exception) {
    }

    override fun exitGroupFailure(exception: Exception) {
    }

    override fun setGroupInfoFailure(exception: Exception) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results change nothing. REQUEST_CODE_FILE and REQUEST_CODE_CHAT_RECORD have no
        // case, so their results are dropped.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Both the shown name and groupInfo.group_name are updated here.
                REQUEST_CODE_NAME -> {
                    data?.getStringExtra("content").run {
                        binding?.tvGroupName?.text = this
                        // Updating the cached groupInfo as well means the next editor opened from
                        // this screen starts from the new text without a reload.
                        groupInfo?.group_name = this
                    }
                }
                REQUEST_CODE_NOTICE -> {
                    data?.getStringExtra("content").run {
                        binding?.tvGroupNotice?.text = this
                        groupInfo?.notice = this
                    }
                }
                REQUEST_CODE_INTRODUCE -> {
                    data?.getStringExtra("content").run {
                        binding?.tvGroupIntroduce?.text = this
                        groupInfo?.introduction = this
                    }
                }
                // Shared by the invite and group-manager screens; either one returning OK reloads
                // the member list.
                REQUEST_CODE_INVITE -> {
                    refresh()
                }
            }
        }
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        // Clicks are ignored until the caller has been found in the loaded list.
        currentMember ?: return
        val data: MemberBean? = (adapter.data as ListModel<MemberBean>).list[position]
        // Role 3 members cannot open another member's detail page; roles 1 and 2 can.
        if (currentMember?.type != 3) {
            ARouter.getInstance().build("/contacts/group_member_activity")
                    .withString("userId", data?.userId)
                    .withString("groupId", groupId)
                    .navigation()
        }
    }

    /**
     * Builds a comma-separated id list from the adapter's current data, not from groupMemberList.
     * For example, ids "a" and "b" give "a,b," and then "a,b" once the last comma is removed. An
     * empty list leaves the builder empty, so the trim is skipped and "" is returned.
     */
    private fun joinMemberIds(): String {
        val sb = StringBuilder()
        val data: MutableList<MemberBean> = (adapter.data as ListModel<MemberBean>).list
        data.forEach {
            sb.append(it.userId).append(",")
        }
        if (sb.length > 1) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    /**
     * Same joining as joinMemberIds, but with nicknames; a null nickname is appended as the text
     * "null".
     */
    private fun joinMemberNicknames(): String {
        val sb = StringBuilder()
        val data: MutableList<MemberBean> = (adapter.data as ListModel<MemberBean>).list
        data.forEach {
            sb.append(it.nickname).append(",")
        }
        if (sb.length > 1) {
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    /**
     * Linear search that returns the first match. It returns null while groupMemberList has not
     * been loaded yet or when no member matches.
     */
    private fun findMemberById(targetId: String): MemberBean? {
        groupMemberList?.forEach {
            // A member with a null userId throws here.
            if (it.userId!! == targetId) {
                return it
            }
        }
        return null
    }

    /**
     * Removes the same five keys registered in onInit, so the bus drops this instance once the
     * screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().unregister("refresh_group_member", this)
        EventBus2.getInstance().unregister("dissolution_group", this)
        EventBus2.getInstance().unregister("refresh_group_info", this)
        EventBus2.getInstance().unregister("forward_message", this)
        EventBus2.getInstance().unregister("exit_group", this)
    }

    /**
     * Request codes for the screens opened from the header; they must stay distinct, because
     * onActivityResult tells the results apart only by these values.
     */
    companion object {
        const val REQUEST_CODE_NOTICE = 2321
        const val REQUEST_CODE_INTRODUCE = 2322
        const val REQUEST_CODE_INVITE = 2323
        const val REQUEST_CODE_FILE = 2324
        const val REQUEST_CODE_CHAT_RECORD = 2325
        const val REQUEST_CODE_NAME = 2326
    }

}
