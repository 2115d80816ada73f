/*
 * Shows a group's introduction or notice text and sends edits through SetGroupInfoPresenter.
 * initialize injects the route extras. It then titles the screen from type, enables editing unless
 * role is 3, and loads content into the field. Each keystroke invalidates the options menu, and
 * onPrepareOptionsMenu rebuilds it with a submit item only when editing is worthwhile. Choosing an
 * item sends the text in the argument slot picked by type. On success the activity returns the
 * text as the "content" result extra and finishes.
 */
package com.priviro.contacts.ui.group

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.group.Group
import com.priviro.contacts.R
import com.priviro.contacts.contract.SetGroupInfoContract
import com.priviro.contacts.databinding.ActivityGroupNoticeBinding
import com.priviro.contacts.presenter.SetGroupInfoPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.ToastUtils

@Route(path = "/contacts/group_notice_activity")
class GroupNoticeActivity : BaseActivity<SetGroupInfoPresenter>(), SetGroupInfoContract.View {
    @Autowired
    @JvmField
    var type: String? = null
    @Autowired
    @JvmField
    var groupId: String? = null
    @Autowired
    @JvmField
    var ids: String? = null
    @Autowired
    @JvmField
    var userName: String? = null
    // Role 3 may only view the text, not edit it
    @Autowired
    @JvmField
    var role: Int? = 3
    @Autowired
    @JvmField
    var content: String? = ""




    private val binding by lazy { rootDataBinding as ActivityGroupNoticeBinding }

    override fun groupinfoSuccess(groupInfo: Group) {
    }


    override fun groupinfoFailure(exception: Exception) {
    }

    override fun uploadSuccess(paths: MutableList<String>?) {
    }

    override fun uploadFailure(e: Exception?) {
    }

    override fun setGroupInfoSuccess() {
        ToastUtils.show("修改成功")
        // The field is read again at success time, so the result carries the current text, not
        // necessarily the text that was sent.
        setResult(Activity.RESULT_OK,Intent().putExtra("content",binding.etGroupNotice.text.toString()))
        finish()
    }

    override fun exitGroupFailure(exception: Exception) {
    }

    override fun exitGroupSuccess() {
    }

    override fun setGroupInfoFailure(exception: Exception) {
    }

    override fun initPresenter(): SetGroupInfoPresenter? {
        return createPresenter()
    }


    override fun initialize() {
        // Injection must come first, because the title, enabled state and initial text below all
        // read the injected fields.
        ARouter.getInstance().inject(this)
        when(type){
            "introduce" -> setTitle("群介绍")
            "notice" -> setTitle("群公告")

        }
        binding.etGroupNotice.apply {
            // A null role counts as editable; only the value 3 locks the field.
            isEnabled = role == null || role != 3
            addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    invalidateOptionsMenu()
                }
            })
        }
        // The listener is already attached, so this setText also triggers invalidateOptionsMenu
        // and an initial menu rebuild.
        binding.etGroupNotice.setText(content)

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_group_notice
    }

    protected fun createPresenter(): SetGroupInfoPresenter? {
        return SetGroupInfoPresenter(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        val text = binding.etGroupNotice.text.toString()
        // A null content becomes empty, so a missing extra compares like blank text.
        if (content.isNullOrEmpty()){
            content = ""
        }
        // Example: with content "Hi" and role 1, the text "Hi" shows no item, "Hi!" shows "提交",
        // and an empty field shows nothing.
        if ((!TextUtils.isEmpty(text) && content != text) && (role == null || role != 3)){
            menu?.add(100, 101, Menu.NONE, "提交")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val text = binding.etGroupNotice.text.toString()
        if (text.isEmpty()) {
            ToastUtils.show("请输入内容")
            return true
        }
        // Types other than these two send nothing. The !! operators throw if groupId, ids or
        // userName were not passed.
        when(type){
            "introduce" ->  presenter.setGroupInfo(groupId!!,ids!!,userName!!,null,null,text,null,null)
            "notice" ->  presenter.setGroupInfo(groupId!!,ids!!,userName!!,null,null,null,text,null)
        }
        // The empty-text check above runs for every selected item, not only the submit item.
        return super.onOptionsItemSelected(item)
    }

}
