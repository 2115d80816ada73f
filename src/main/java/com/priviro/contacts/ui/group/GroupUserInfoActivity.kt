/*
 * Shows one group member's profile and lets the viewer mute, unmute, demote or remove that member
 * through GroupMemberManagerPresenter. ARouter injects userId and groupId first, and every later
 * step reads them. The screen is filled from the locally stored member record, then name, avatar
 * and description are replaced when userInfoSuccess arrives. Which actions are visible depends on
 * the shown member's role compared with the current user's role in the same group. Presenter
 * callbacks either update the mute label or post "refresh_group_member" with the group id and
 * close the screen.
 */
package com.priviro.contacts.ui.group

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.entity.dao.group.TGroupMember
import com.priviro.bc_base.entity.group.Forbidden
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.R
import com.priviro.contacts.contract.GroupMemberManagerContract
import com.priviro.contacts.databinding.ActivityGroupUserinfoBinding
import com.priviro.contacts.presenter.GroupMemberManagerPresenter
import com.priviro.contacts.view.ForbiddenFragmentDialog
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.glid.ImageLoader
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager

/**
 * ARouter opens this screen by this path, and callers pass userId and groupId, which ARouter
 * injects into the fields below.
 */
@Route(path = "/contacts/group_member_activity")
class GroupUserInfoActivity : BaseActivity<GroupMemberManagerPresenter>(), GroupMemberManagerContract.View {

    private val binding: ActivityGroupUserinfoBinding by lazy {
        rootDataBinding as ActivityGroupUserinfoBinding
    }

    /**
     * Both ids are null-asserted later, so a null injected value would throw.
     */
    @Autowired
    @JvmField
    var userId: String? = ""

    @Autowired
    @JvmField
    var groupId: String? = ""

    /**
     * Null if GroupMemberDao has no record for this user; the click handlers read its
     * groupUserName with !!.
     */
    private var groupMember: TGroupMember? = null

    override fun initPresenter(): GroupMemberManagerPresenter? {
        return createPresenter()
    }

    protected fun createPresenter(): GroupMemberManagerPresenter? {
        return GroupMemberManagerPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_group_userinfo
    }

    override fun initialize() {
        // Must run before anything else, since the fields are still their defaults until
        // injection.
        ARouter.getInstance().inject(this)

        // Only starts the request; the result comes back through userInfoSuccess or
        // userInfoFailure.
        presenter.userInfoTask(userId!!)

        groupMember = GroupMemberDao.instance.findGroupMemberById(groupId!!, userId!!)

        // The current user's own record in this group, used only for the role comparison below.
        val member = GroupMemberDao.instance.findGroupMemberById(groupId!!, RongIM.getInstance().currentUserId!!)
        setTitle(groupMember?.groupUserName)
        binding.tvName.text = groupMember?.groupUserName
        ImageLoader.loadResourceOrUrl(this, groupMember?.groupUserPhoto, binding.avatar)

        // Shown role 1 hides all three actions; role 2 shows all three if the viewer has role 1
        // and hides them if the viewer has role 2; role 3 shows mute and remove but not revoke.
        // Any other combination keeps the layout's default visibility.
        if (groupMember?.role == 1) {
            ViewUtils.hide(binding.forbiddenLayout)
            ViewUtils.hide(binding.removeGroupText)
            ViewUtils.hide(binding.revokeAdminText)
        }
        if (groupMember?.role == 2) {
            if (member?.role == 1) {
                ViewUtils.show(binding.forbiddenLayout)
                ViewUtils.show(binding.removeGroupText)
                ViewUtils.show(binding.revokeAdminText)
            }
        }
        if (groupMember?.role == 2) {
            if (member?.role == 2) {
                ViewUtils.hide(binding.forbiddenLayout)
                ViewUtils.hide(binding.removeGroupText)
                ViewUtils.hide(binding.revokeAdminText)
            }
        }
        if (groupMember?.role == 3) {
            ViewUtils.show(binding.forbiddenLayout)
            ViewUtils.show(binding.removeGroupText)
            ViewUtils.hide(binding.revokeAdminText)
        }

        //禁言
        binding.forbiddenLayout.setOnClickListener {
            val dialog = ForbiddenFragmentDialog()
            dialog.showTipDialog(fragmentManager)
            // A result of 0 unmutes; any other value is passed to forbidden as a string.
            dialog.setForbiddenResultListener { which ->
                if (which == 0) {
                    presenter.delForbidden(groupId!!, userId!!)
                } else {
                    presenter.forbidden(groupId!!, userId!!, groupMember?.groupUserName!!, which.toString())
                }
            }
        }
        //移除管理员
        binding.revokeAdminText.setOnClickListener {
            DialogHelper.AlertBuilder(this)
                    .setTitle("移除管理员")
                    .setMessage("确定要移除该管理员吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        presenter.deleteAdmin(groupId!!, userId!!, groupMember?.groupUserName!!)
                    }.create().show()
        }
        //移除群成员
        binding.removeGroupText.setOnClickListener {
            DialogHelper.AlertBuilder(this)
                    .setTitle("踢出群成员")
                    .setMessage("确定要踢出选中的成员吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定") { _, _ ->
                        val userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIM.getInstance().currentUserId)
                        // The kick request sends the current user's name from the
                        // RongUserInfoManager cache. It throws if that cache returns null.
                        presenter.kickout(groupId!!, userInfo.name, groupMember?.groupUserName!!, userId!!)
                    }.create().show()
        }

        // The mute label is set later, in forbiddenListSuccess.
        presenter.forbiddenList(groupId!!)
    }

    override fun userInfoSuccess(user: User?) {
        // The remark is used before the nickname; if both are null the title becomes null.
        setTitle(user?.remark ?: user?.nickname)
        binding.tvName.text = user?.remark ?: user?.nickname
        ImageLoader.loadResourceOrUrl(this, user?.photo, binding.avatar)
        binding.tvDesc.text = user?.introduction
    }

    override fun deleteAdminSuccess() {
        // Lets any listener for this group's member list reload before this screen closes.
        EventBus2.getInstance().post2("refresh_group_member", groupId)
        ToastUtils.show("移除成功")
        finish()
    }

    override fun kickoutSuccess() {
        EventBus2.getInstance().post2("refresh_group_member", groupId)
        ToastUtils.show("移除成功")
        finish()
    }

    override fun delForbiddenSuccess() {
        ToastUtils.show("设置成功")
        // Clearing the text removes the "禁言中" state set by forbidden or the list check.
        binding.tvForbiddenState.text = ""
    }

    override fun userInfoFailure(e: Exception) {
    }

    override fun forbiddenSuccess() {
        ToastUtils.show("设置成功")
        binding.tvForbiddenState.text = "禁言中"
    }

    override fun forbiddenListSuccess(data: MutableList<Forbidden>?) {
        data?.let {
            it.forEach {
                // The entry's time is compared in seconds, for example time 1000 against 999000
                // ms, which is 999 s, so the user is still muted. Entries that don't match never
                // clear the label.
                if (it.userId!! == userId && it.time!!.toLong() > System.currentTimeMillis() / 1000) {
                    binding.tvForbiddenState.text = "禁言中"
                }
            }
        }
    }
}
