/*
 * Lets the user edit and submit a remark for another user. The ARouter injection in initialize
 * fills userId and remark from the intent, and the remark then fills the text field. Each text
 * change invalidates the options menu, so onPrepareOptionsMenu shows the submit item only while
 * the text is non-empty and differs from remark. Choosing a menu item calls commit, which runs
 * SetRemarkTask. On success, commit renames the user in the RongIM cache, posts two EventBus2
 * events with userId, sets RESULT_OK and finishes.
 */
package com.priviro.contacts.ui.friend

import android.app.Activity
import android.text.InputFilter
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.contacts.R
import com.priviro.contacts.databinding.ActivityUserRemarkBinding
import com.priviro.contacts.task.SetRemarkTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.api.SimpleTaskCallback
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.SpecialCharFilter
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import kotlin.jvm.JvmField

@Route(path = "/contacts/user_remark_activity")
class UserRemarkActivity : BaseActivity<BaseContract.BasePresenter>() {
    private val binding by lazy { rootDataBinding as ActivityUserRemarkBinding }

    @Autowired
    @JvmField
    var userId: String? = null
    @Autowired
    @JvmField
    var remark: String? = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_remark
    }

    override fun initialize() {
        // This must run before setText below, or the field would show the default empty remark
        // instead of the intent extra.
        ARouter.getInstance().inject(this)
        val filter = SpecialCharFilter()
        // Filters also apply to setText, so an injected remark longer than 15 characters appears
        // truncated.
        binding.etRemark.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15), filter)
        binding.etRemark.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                invalidateOptionsMenu()
            }
        })
        binding.etRemark.setText(remark)
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu?.clear()
        val newTxt = binding.etRemark.text.toString()
        // A missing "remark" extra arrives as null, so it is turned into empty text for the
        // comparison below.
        if (remark == null) {
            remark = ""
        }
        // Only offer the submit item when the remark was actually changed
        if (!TextUtils.isEmpty(newTxt) && !remark.equals(newTxt) && menu != null) {
            // With remark "Tom", typing "Tom" adds no item, "Tomm" adds it, and an empty field
            // removes it.
            menu.add(100, 101, 0, "提交")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every selected item reaches commit, not only item 101.
        commit()
        return super.onOptionsItemSelected(item)
    }

    fun commit() {
        val newRemark = binding.etRemark.text.toString()
        // userId!! throws if the intent carried no "userId" extra.
        taskHelper.execute(SetRemarkTask(userId!!, newRemark), object : SimpleTaskCallback<JsonObject>() {
            override fun onSuccess3(tag: Any?, response: JsonObject?) {
                ToastUtils.show("修改成功")
                //修改融云缓存中的名字
                val info = RongUserInfoManager.getInstance().getUserInfo(userId)
                // The cache is updated only if RongUserInfoManager already holds this user.
                info?.let {
                    info.name = newRemark
                    RongIM.getInstance().refreshUserInfoCache(info)
                }
                EventBus2.getInstance().post2("update_friend_list", userId)
                EventBus2.getInstance().post2("update_friend_info", userId)
                // No result data is attached, so the caller sees only RESULT_OK plus the two
                // events.
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
    }
}
