/*
 * Screen for sending a friend request to the user passed as the "userInfo" extra. It shows that
 * user's photo and an editable nickname, and the menu action sends the user id and trimmed
 * nickname to AddFriendPresenter. On success it opens the user details route and finishes with
 * RESULT_OK; on failure it only finishes.
 */
package com.priviro.contacts.ui.friend

import android.app.Activity
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.User
import com.priviro.contacts.R
import com.priviro.contacts.contract.AddFriendContract
import com.priviro.contacts.databinding.ActivityAddFriendBinding
import com.priviro.contacts.presenter.AddFriendPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.SpecialCharFilter
import com.valrinor.framework.utils.glid.ImageLoader

/**
 * 申请添加好友
 */
@Route(path = "/contacts/add_friend_activity")
class AddFriendActivity : BaseActivity<AddFriendPresenter<*>>(), AddFriendContract.View {
    private val binding by lazy { rootDataBinding as ActivityAddFriendBinding }
    /**
     * Read lazily on first use in initialize; the !! throws if the launching intent carries no
     * "userInfo" User.
     */
    private val userInfo by lazy { intent.getParcelableExtra<User>("userInfo")!! }

    override fun initPresenter(): AddFriendPresenter<*> {
        return createPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_friend
    }

    override fun initialize() {
        ImageLoader.loadResourceOrUrl(this, userInfo.photo, binding.icon)
        binding.etNickName.setText(userInfo.nickname)
        val specialCharFilter = SpecialCharFilter()
        val lengthFilter = InputFilter.LengthFilter(15)
        // Typed text is capped at 15 characters and then passed through SpecialCharFilter. These
        // filters are set after the setText above, so they apply only to text entered or set
        // afterwards.
        binding.etNickName.setFilters(arrayOf(lengthFilter, specialCharFilter))

    }

    protected fun createPresenter(): AddFriendPresenter<*> {
        return AddFriendPresenter(this)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds one text action that is always shown in the action bar.
        menu?.add("完成")!!.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The nickname is trimmed, so "  Tom " is sent as "Tom".
        presenter.addFriend(userInfo.userId, binding.etNickName.text.toString().trim())
        return true
    }

    // 申请成功
    override fun addFriendSuccess(cuid: String) {
        ARouter.getInstance()
                .build("/contacts/userInfo_details_activity")
                .withString("userId", userInfo.userId)
                .withString("userName", userInfo.remark ?: userInfo.nickname)
                .navigation()
        // RESULT_OK lets the caller know the request went through before this screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun addFriendFailure(exception: Exception) {
        finish()
    }
}
