/*
 * Lets the user pick one or several contacts for a group or chat operation named by the routed
 * action extra, then returns the pick to the caller or runs the operation through the presenter.
 * The action decides the title, whether the embedded ChooseFriendFragment is single-select, and
 * which menu button appears. Single picks arrive through onItemSelect and are handled at once.
 * Multi-select picks are only stored by onItemSelectList and are acted on when the menu button is
 * tapped. Search text is forwarded to the fragment as a filter, and each presenter success
 * callback shows a toast, sets RESULT_OK and closes the screen.
 */
package com.priviro.contacts.ui.choose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.UserInfo
import com.priviro.contacts.R
import com.priviro.contacts.contract.ChooseMemberContact
import com.priviro.contacts.databinding.ActivityChooseFriendBinding
import com.priviro.contacts.presenter.ChooseMemberPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import io.rong.imkit.mention.RongMentionManager
import org.jetbrains.anko.bundleOf

@Route(path = "/contacts/choose_friend_activity")
class ChooseFriendActivity : BaseActivity<ChooseMemberPresenter<*>>(), TextWatcher, ChooseMemberContact.View, ChooseFriendFragment.OnSelectListener {

    /**
     * The cast is deferred to first use, which here is initialize, so rootDataBinding is only read
     * when that call runs.
     */
    private val binding: ActivityChooseFriendBinding by lazy {
        rootDataBinding as ActivityChooseFriendBinding
    }

    override fun initPresenter(): ChooseMemberPresenter<*> {
        return ChooseMemberPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_choose_friend
    }

    override fun initialize() {
        // Injection has to come before the when below, because action and groupId are read right
        // after it. Without it they keep their empty-string defaults and the else branch is taken.
        ARouter.getInstance().inject(this)
        // The instance is kept in a field so later filter and shownCount calls reach the same
        // fragment.
        chooseFriendFragment = ChooseFriendFragment()
        chooseFriendFragment?.setSelectListener(this)
        addFragment(chooseFriendFragment, R.id.fl_container)
        // Group transfer and member mention pick exactly one contact
        val isSingSelect: Boolean
        when (action) {
            "group_assignment" -> {
                isSingSelect = true
                setTitle("转让群")
            }
            "set_group_admin" -> {
                isSingSelect = false
                setTitle("设置管理")
            }
            "invite_group_member" -> {
                isSingSelect = false
                setTitle("邀请")
            }
            "kick_group_member" -> {
                isSingSelect = false
                setTitle("踢出群成员")
            }
            "alter_group_member" -> {
                isSingSelect = true
                setTitle("选择群成员")
            }
            "create_group" -> {
                isSingSelect = false
                setTitle("发起群聊")
            }
            "send_card" -> {
                isSingSelect = true
                setTitle("选择联系人")
            }
            else -> isSingSelect = false
        }
        // The arguments carry the mode to the fragment. For example, action "send_card" gives
        // isSingSelect true, while an empty or unknown action gives false.
        chooseFriendFragment?.arguments = bundleOf("action" to action, "groupId" to groupId, "isSingSelect" to isSingSelect)

        // The activity is itself the TextWatcher, so every edit reaches onTextChanged below.
        binding.etAutoSearch.addTextChangedListener(this)
    }

    /**
     * The fragment calls this for a single pick. The mention, transfer and card cases each return
     * early; any other action falls through to return the app UserInfo as a Parcelable extra under
     * "contacts".
     */
    override fun onItemSelect(contacts: UserInfo) {
        when (action) {
            "alter_group_member" -> {
                // Converts the app UserInfo into the IM library's UserInfo for the mention
                // manager, then closes without setting a result.
                RongMentionManager.getInstance().mentionMember(io.rong.imlib.model.UserInfo(contacts.userId, contacts.nickname, Uri.parse(contacts.photo)))
                finish()
                return
            }
            "group_assignment" -> {
                // Transfer is requested only after confirmation. The screen stays open until
                // assignmentGroupSuccess closes it, and a failure leaves it open.
                DialogHelper.AlertBuilder(this)
                        .setTitle("转让群")
                        .setMessage("确定要将该群转让给该成员吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定") { _, _ -> presenter.assignmentGroup(groupId!!, contacts.userId!!, contacts.nickname!!) }
                        .create()
                        .show()
                // Without this return the code would fall through to the generic result below and
                // finish before the dialog is answered.
                return
            }
            "send_card" -> {
                // The card picked for a chat: an IM UserInfo plus the number of rows shown.
                setResult(Activity.RESULT_OK, Intent()
                        .putExtra("contact", io.rong.imlib.model.UserInfo(contacts.userId, contacts.nickname, Uri.parse(contacts.photo)))
                        .putExtra("size", chooseFriendFragment!!.shownCount()))
                finish()
                return
            }
        }
        // Generic single-pick result, used by every action not handled above.
        setResult(Activity.RESULT_OK, Intent().putExtra("contacts", contacts as Parcelable))
        finish()
    }

    override fun onItemSelectList(contactList: ArrayList<UserInfo>) {
        // Replaces the stored selection instead of merging, so the menu handler always sees the
        // fragment's latest list.
        this.selectList = contactList
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Filtering is skipped while the fragment is null or not yet attached.
        if (chooseFriendFragment != null && chooseFriendFragment!!.isAdded) {
            chooseFriendFragment!!.filter(s)
        }
    }

    override fun addGroupMemberSuccess() {
        ToastUtils.show("添加成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun addGroupMemberFailure(exception: Exception) {
    }

    override fun kickoutGroupMemberSuccess() {
        ToastUtils.show("移除成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun kickoutGroupMemberFailure(exception: Exception) {
    }

    override fun assignmentGroupSuccess() {
        ToastUtils.show("群转让成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun assignmentGroupFailure(exception: Exception) {
    }

    override fun addGroupAdminSuccess() {
        // Posted before finishing, so receivers of "refresh_group_member" get this groupId.
        EventBus2.getInstance().post2("refresh_group_member", groupId)
        ToastUtils.show("设置成功")
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun addGroupAdminFailure(exception: Exception) {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the multi-select actions get a button. Single-select actions act on tap, so they
        // show none, and true is still returned so the menu is displayed.
        if (action != null)
            when (action) {
                "set_group_admin" -> menu.add("确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                "invite_group_member" -> menu.add("确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                "kick_group_member" -> menu.add("确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                "create_group" -> menu.add("下一步").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (action != null)
            when (action) {
                "set_group_admin" -> {
                    // An empty selection only shows a toast; nothing reaches the presenter.
                    if (CommonUtils.isListEmpty(selectList)) {
                        ToastUtils.show("请选择群成员")
                    } else {
                        // Names and ids are both joined from the same selectList, so their
                        // positions correspond one to one.
                        DialogHelper.AlertBuilder(this)
                                .setTitle("设置群管理")
                                .setMessage("确定要将选中的成员设置为管理员吗？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定") { _, _ -> presenter.addGroupAdmin(groupId!!, getSeletName(), userName!!, getSeletIds()) }
                                .create()
                                .show()
                    }
                }

                "invite_group_member" -> {
                    if (CommonUtils.isListEmpty(selectList)) {
                        ToastUtils.show("请选择好友")
                    } else {
                        DialogHelper.AlertBuilder(this)
                                .setTitle("邀请好友")
                                .setMessage("确定要邀请选中好友进入该群吗？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定") { _, _ -> presenter.addGroupMember(groupId!!, groupName!!, getSeletName(), userName!!, getSeletIds()) }
                                .create()
                                .show()
                    }
                }

                "kick_group_member" -> {
                    if (CommonUtils.isListEmpty(selectList)) {
                        ToastUtils.show("请选择群成员")
                    } else {
                        DialogHelper.AlertBuilder(this)
                                .setTitle("踢出群成员")
                                .setMessage("确定要踢出选中的成员吗？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定") { _, _ -> presenter.kickoutGroupMember(groupId!!, userName, getSeletName(), getSeletIds()) }
                                .create()
                                .show()
                    }
                }

                "create_group" -> {
                    if (CommonUtils.isListEmpty(selectList)) {
                        ToastUtils.show("请选择好友")
                    } else {
                        // Passes the picked contacts to the group creation screen and waits for
                        // its result under CODE_CREATE_GROUP.
                        ARouter.getInstance().build("/contacts/create_group_activity")
                                .withParcelableArrayList("contactList", selectList)
                                .navigation(this, CODE_CREATE_GROUP)
                    }
                }
            }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result other than RESULT_OK keeps this screen open with its selection intact.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == CODE_CREATE_GROUP) {
            finish()
        }
    }

    @JvmField
    @Autowired
    var action: String? = ""

    @JvmField
    @Autowired
    var groupId: String? = ""

    @JvmField
    @Autowired
    var userName: String? = ""

    @JvmField
    @Autowired
    var groupName: String? = ""

    /**
     * Null until the fragment first reports a multi-select change.
     */
    private var selectList: ArrayList<UserInfo>? = null

    private var chooseFriendFragment: ChooseFriendFragment? = null

    // Comma-separated user ids of the selected contacts
    private fun getSeletIds(): String {
        // Each id is appended followed by a comma. For ids "a" and "b" the builder holds "a,b,"
        // with length 4.
        val builder = StringBuilder()
        selectList?.forEach { contacts ->
            builder.append(contacts.userId)
            builder.append(",")
        }
        // Drops the trailing comma, so "a,b," becomes "a,b". An empty or null list leaves length
        // 0, and the empty string is returned.
        if (builder.length > 1) {
            builder.delete(builder.length - 1, builder.length)
        }
        return builder.toString()
    }

    // Comma-separated nicknames of the selected contacts
    private fun getSeletName(): String {
        // Same joining as getSeletIds but over nicknames, so the two strings list contacts in the
        // same order.
        val builder = StringBuilder()
        selectList?.forEach { contacts ->
            builder.append(contacts.nickname)
            builder.append(",")
        }
        if (builder.length > 1) {
            builder.delete(builder.length - 1, builder.length)
        }
        return builder.toString()
    }

    companion object {

        /**
         * Request code that links the create-group navigation to its check in onActivityResult.
         */
        const val CODE_CREATE_GROUP = 211
    }
}
