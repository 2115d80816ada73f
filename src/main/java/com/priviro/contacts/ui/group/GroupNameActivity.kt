/*
 * Lets the user edit a group's name and submit it through SetGroupInfoPresenter. initialize
 * injects the routed extras, limits the input field and seeds it with the current name held in
 * content. Each text change invalidates the options menu, so onPrepareOptionsMenu shows a submit
 * item only for non-empty text that differs from content. On success the activity posts a refresh
 * event, renames the group in GroupMemberDao and returns the new name as an OK result.
 */
package com.priviro.contacts.ui.group

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.entity.group.Group
import com.priviro.contacts.R
import com.priviro.contacts.contract.SetGroupInfoContract
import com.priviro.contacts.databinding.ActivityGroupNameBinding
import com.priviro.contacts.presenter.SetGroupInfoPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.SpecialCharFilter
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import kotlin.jvm.JvmField

@Route(path = "/contacts/group_name_activity")
class GroupNameActivity : BaseActivity<SetGroupInfoPresenter>(), SetGroupInfoContract.View {
    private val binding by lazy { rootDataBinding as ActivityGroupNameBinding }


    override fun getLayoutResId(): Int {
        return R.layout.activity_group_name
    }

    override fun initPresenter(): SetGroupInfoPresenter? {
        return SetGroupInfoPresenter(this)
    }

    override fun initialize() {
        ARouter.getInstance().inject(this)

        val spaceFilter = SpecialCharFilter()
        /*length check*/
        val lengthFilter = InputFilter.LengthFilter(15)

        binding.etGroupName.filters = arrayOf(lengthFilter, spaceFilter)
        binding.etGroupName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                invalidateOptionsMenu()
            }
        })
        // The watcher is already attached, so seeding the text refreshes the menu; because the
        // text equals content, no submit item appears yet.
        binding.etGroupName.setText(content)
    }


    @JvmField
    @Autowired
    var groupId: String? = null
    @JvmField
    @Autowired
    var ids: String? = null
    @JvmField
    @Autowired
    var userName: String? = null


    @JvmField
    @Autowired
    var content: String? = ""

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu?.clear()
        val text = binding.etGroupName.text.toString()
        // Injection leaves content null when the extra is absent; setting it to empty keeps the
        // comparison below valid.
        if (content == null)
            content = ""
        // Example: with content "Team", the text "Team" adds no item, while "Team A" adds item 101
        // in group 100.
        if (!TextUtils.isEmpty(text) && !content.equals(text) && menu != null)
            menu.add(100, 101, 0, "提交")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val text = binding.etGroupName.text.toString()
        if (text.isEmpty()) {
            ToastUtils.show("请输入内容")
            return true
        }
        val presenter = presenter as SetGroupInfoPresenter
        // Each !! throws NullPointerException if that extra was absent when the activity was
        // launched.
        presenter.setGroupInfo(groupId!!, ids!!, userName!!, text)
        return super.onOptionsItemSelected(item)
    }

    override fun groupinfoSuccess(groupInfo: Group) {

    }

    override fun groupinfoFailure(exception: Exception) {
    }

    override fun exitGroupSuccess() {

    }

    override fun exitGroupFailure(exception: Exception) {
    }

    override fun setGroupInfoSuccess() {
        ToastUtils.show("修改成功")

        // Listeners receive groupId, the stored group name is updated, and the new name goes back
        // to the caller before the activity finishes.
        EventBus2.getInstance().post2("refresh_group_info", groupId)
        GroupMemberDao.instance.updateGroupName(groupId!!, binding.etGroupName.text.toString())
        val intent = Intent()
        intent.putExtra("content", binding.etGroupName.text.toString())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun setGroupInfoFailure(exception: Exception) {
    }


    override fun uploadSuccess(paths: MutableList<String>?) {
    }

    override fun uploadFailure(e: Exception?) {
    }
}
