/*
 * Edits the signed-in user's nickname within one group. The field starts with the content extra,
 * and each text change invalidates the menu so onPrepareOptionsMenu can show or hide the submit
 * action. Submitting sends groupId, the text and the signed-in userId to ModifyGroupNickPresenter.
 * On success the screen shows a toast, posts refresh_group_member with the group id and finishes.
 */
package com.priviro.contacts.ui.group

import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.bc_base.util.AppConfig
import com.priviro.contacts.R
import com.priviro.contacts.contract.ModifyGroupNickContract
import com.priviro.contacts.databinding.ActivityGroupNameBinding
import com.priviro.contacts.presenter.ModifyGroupNickPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2

/**
 * 我在本群的昵称: the signed-in member's name in the group ("groupId"), starting from "content".
 */
@Route(path = "/contacts/group_nick_activity")
class GroupNickActivity : BaseActivity<ModifyGroupNickPresenter>(), ModifyGroupNickContract.View {
    private val binding by lazy { rootDataBinding as ActivityGroupNameBinding }
    /**
     * groupId is required. The lazy !! throws on first use when the extra is missing, which
     * happens at submit time.
     */
    private val groupId by lazy { intent.getStringExtra("groupId")!! }
    private val content by lazy { intent.getStringExtra("content") ?: "" }

    override fun getLayoutResId(): Int {
        return R.layout.activity_group_name
    }

    override fun initPresenter(): ModifyGroupNickPresenter? {
        return ModifyGroupNickPresenter(this)
    }

    override fun initialize() {
        binding.etGroupName.hint = title
        binding.etGroupName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                invalidateOptionsMenu()
            }
        })
        // Setting the text after the watcher is added causes one menu refresh. Because the text
        // then equals content, no submit action shows yet.
        binding.etGroupName.setText(content)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        // The menu is cleared and rebuilt on every call, so the submit action never appears twice.
        menu?.clear()
        val text = binding.etGroupName.text.toString()
        // Submit shows only for a non-empty name that differs from the current one.
        if (!TextUtils.isEmpty(text) && content != text && menu != null)
            menu.add(100, 101, 0, "提交")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val text = binding.etGroupName.text.toString()
        // Empty text never reaches the presenter; the user gets a prompt instead.
        if (text.isEmpty()) {
            ToastUtils.show("请输入内容")
            return true
        }
        (presenter as ModifyGroupNickPresenter).modifyGroupNick(groupId, null, text, AppConfig.instance.getUser().userId)
        return super.onOptionsItemSelected(item)
    }

    override fun modifyGroupNickSuccess() {
        ToastUtils.show("修改成功")
        // group info and the chat reload the members, who carry the new name
        EventBus2.getInstance().post2("refresh_group_member", groupId)
        finish()
    }

    override fun modifyGroupNickFailure(exception: Exception) {
    }
}
