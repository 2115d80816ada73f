/*
 * Lets the user edit one text value, a nickname or a signature chosen by the routed key, and then
 * either saves it through the presenter or returns it to the caller. initialize sets up the single
 * text box for that key and fills it with the passed content. Each text change invalidates the
 * options menu, so onPrepareOptionsMenu decides again whether to show the save item. Choosing that
 * item calls the presenter when action is "update_user_info", and otherwise returns the text as
 * the result; on presenter success, updateSuccess updates the cached user and the chat profile,
 * posts an event and finishes.
 */
package com.priviro.mine.userinfo

import android.content.Intent
import android.text.InputFilter.LengthFilter
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.ViewUtils
import com.priviro.mine.R
import com.priviro.mine.callback.UpdateContract
import com.priviro.mine.databinding.ActivityEditUserBinding
import com.priviro.mine.presenter.UpdatePresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.DensityUtils
import com.valrinor.framework.utils.SimpleTextWatcher
import com.valrinor.framework.utils.SpecialCharFilter
import com.valrinor.framework.utils.EventBus2
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager

@Route(path = "/mine/edit_user_activity")
class EditUserInfoActivity : BaseActivity<UpdatePresenter>(), UpdateContract.View {

    @Autowired
    @JvmField var key: String? = null
    @Autowired
    @JvmField var action: String? = null
    /**
     * content is the starting text and also the baseline that the menu compares the input against;
     * if routing sets it to null, onPrepareOptionsMenu turns it into "".
     */
    @Autowired
    @JvmField var content: String? = ""
    /**
     * Holds the cap installed by initialize: 15 characters for nicknames and 60 for signatures. It
     * stays null for any other key.
     */
    var lengthFilter: LengthFilter? = null

    companion object {
        const val KEY = "key"
        const val CONTENT = "content"
        const val NICK_NAME = "nick_name"
        const val SIGNATURE = "signature"
    }

    override fun initPresenter(): UpdatePresenter {
        return createPresenter()
    }

    protected fun createPresenter(): UpdatePresenter {
        return UpdatePresenter(this)
    }

    private val bindingDelegate: ActivityEditUserBinding by lazy {
        rootDataBinding as ActivityEditUserBinding
    }

    private fun getBinding(): ActivityEditUserBinding {
        return bindingDelegate
    }

    override fun initialize() {
        // Injection must run before the when, or key, action and content keep their defaults and
        // no branch matches.
        ARouter.getInstance().inject(this)
        val specialCharFilter = SpecialCharFilter()
        when (key) {
            NICK_NAME -> {
                title = "修改昵称"
                lengthFilter = LengthFilter(15)
                val editText = getBinding().etContent
                // The nickname box gets both the 15-character cap and the special-character
                // filter, while the signature box below gets only the cap.
                editText.filters = arrayOf(lengthFilter, specialCharFilter)
                editText.maxLines = 1
                ViewUtils.hide(getBinding().ivDelete)
                ViewUtils.hide(getBinding().tvTextCount)
                // The delete icon starts hidden and the watcher shows it once there is text.
                // Tapping it empties the box, which fires the watcher again and hides the icon.
                getBinding().ivDelete.setOnClickListener {
                    editText.setText("")
                }
                editText.hint = "昵称"
                editText.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                        if (sequence.isEmpty()) {
                            ViewUtils.hide(getBinding().ivDelete)
                        } else {
                            ViewUtils.show(getBinding().ivDelete)
                        }
                        // Rebuilding the menu on every change keeps the save item in step with the
                        // current text.
                        invalidateOptionsMenu()
                    }
                })
            }
            SIGNATURE -> {
                title = "个性签名"
                lengthFilter = LengthFilter(60)
                val editText = getBinding().etContent
                editText.filters = arrayOf(lengthFilter)
                editText.height = DensityUtils.dip2px(this, 200f)
                ViewUtils.hide(getBinding().ivDelete)
                ViewUtils.show(getBinding().tvTextCount)
                // The counter starts at 60, but setText(content) at the end fires the watcher, so
                // it then shows 60 minus the content length, e.g. 45 for a 15-character signature.
                getBinding().tvTextCount.text = 60.toString()
                editText.hint = "签名"
                editText.addTextChangedListener(object : SimpleTextWatcher() {
                    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
                        // Remaining characters out of the 60 allowed
                        getBinding().tvTextCount.text = "${60 - sequence.length}"
                        invalidateOptionsMenu()
                    }
                })
            }
        }
        getBinding().etContent.setText(content)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Clearing first means repeated invalidations never add a second save item.
        menu?.clear()
        val editText = getBinding().etContent
        // Because of the trim, whitespace-only edits never count: with content "Tom", the input "
        // Tom " shows no save item.
        val input = editText.text.toString().trim()
        if (content == null)
            content = ""
        // The save action is offered only for non-empty input that differs from the original content
        if (!TextUtils.isEmpty(input) && !content.equals(input)) {
            menu?.add(100, 101, 0, "保存")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val editText = getBinding().etContent
        // The trimmed text is saved, and the menu check uses the same trimmed text.
        val input = editText.text.trim()
        when {
            "update_user_info" == action -> when (key) {
                NICK_NAME -> (presenter as UpdatePresenter).updateUserInfo(input.toString(), type = 1)
                else -> (presenter as UpdatePresenter).updateUserInfo(introduction = input.toString(), type = 3)
            }
            else -> {
                // Without the update action nothing is saved here, and the caller receives the
                // trimmed text under CONTENT.
                val intent = Intent()
                        .putExtra(CONTENT, input.toString())
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_edit_user
    }

    override fun uploadSuccess(paths: List<String>?) {
    }

    override fun uploadFailure(e: java.lang.Exception?) {
    }

    override fun updateSuccess(nickname: String?, photo: String?, introduction: String?, province: String?, city: String?, type: Int) {
        val user = AppConfig.instance.getUser()
        val intent = Intent()
        when (type) {
            1 -> {
                // The chat SDK's cached profile for the current user is renamed and set as
                // current, but only if the SDK returns a cached entry.
                val instance = RongIM.getInstance()
                val currentUserId = instance.currentUserId
                val userInfo = RongUserInfoManager.getInstance().getUserInfo(currentUserId)
                if (userInfo != null) {
                    userInfo.name = nickname
                    RongIM.getInstance().refreshUserInfoCache(userInfo)
                    RongIM.getInstance().setCurrentUserInfo(userInfo)
                }
                user.nickname = nickname
                intent.putExtra(CONTENT, nickname)
            }
            3 -> {
                user.introduction = introduction
                intent.putExtra(CONTENT, introduction)
            }
        }
        // The event carries the user id and is posted for every type. The finish then returns
        // CONTENT with the new value, or with no value for an unmatched type.
        EventBus2.getInstance().post2("update_mine_user_info", user.userId)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun updateFailure() {
    }
}
