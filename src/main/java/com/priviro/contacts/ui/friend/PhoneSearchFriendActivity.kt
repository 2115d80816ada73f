/*
 * Screen that looks up a user by phone number. The menu action reads and trims the number field
 * and passes only a non-empty number to PhoneAddFriendPresenter.searchPhone. The presenter answers
 * through searchSuccess, which opens the user details screen with the found userId and closes this
 * one, or through searchNotMember, which shows a toast.
 */
package com.priviro.contacts.ui.friend

import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.contacts.R
import com.priviro.contacts.contract.PhoneAddFriendContract
import com.priviro.contacts.presenter.PhoneAddFriendPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.ToastUtils

/**
 * 手机号添加好友: looks the number up; a member opens the user details screen, from which a
 * friend request is sent.
 */
@Route(path = "/contacts/phone_search_friend_activity")
class PhoneSearchFriendActivity : BaseActivity<PhoneAddFriendPresenter>(), PhoneAddFriendContract.View {

    override fun getLayoutResId(): Int = R.layout.activity_phone_search_friend

    override fun initPresenter(): PhoneAddFriendPresenter = PhoneAddFriendPresenter(this)

    override fun initialize() {
        setTitle("添加好友")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This is the only menu item, and onOptionsItemSelected never checks which item was
        // chosen, so any selection starts the search.
        menu.add("搜索").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val phone = findViewById<EditText>(R.id.et_phone)!!.text.toString().trim()
        // The number is trimmed first, so input made only of spaces counts as empty and shows the
        // prompt instead of sending a request.
        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号")
        } else {
            presenter.searchPhone(phone)
        }
        return true
    }

    override fun searchSuccess(userId: String) {
        ARouter.getInstance().build("/contacts/userInfo_details_activity")
            .withString("userId", userId)
            .navigation()
        finish()
    }

    override fun searchNotMember() {
        ToastUtils.show("该手机号尚未注册")
    }

    override fun searchFailure(exception: Exception) {
    }

    override fun addFriendSuccess(cuid: String) {
        ToastUtils.show("好友申请已发送")
    }

    override fun addFriendFailure(exception: Exception) {
    }
}
