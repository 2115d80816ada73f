/*
 * Lets the user change the password: it reads three text fields, checks them and only then passes
 * the old and new values to ModifyPresenter. The confirm button is disabled while the request runs
 * and is enabled again by either presenter callback. Success also sets RESULT_OK and closes the
 * screen.
 */
package com.priviro.account

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.account.contract.ModifyPwdContract
import com.priviro.account.presenter.ModifyPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.ToastUtils

/**
 * 修改密码: the old password and the new one twice (at least six characters, equal).
 */
@Route(path = "/account/modify_password_activity")
class ModifyPasswordActivity : BaseActivity<ModifyPresenter>(), ModifyPwdContract.View, View.OnClickListener {

    /**
     * Found on first use, which is in initialize, so the view must exist by then; the !! turns a
     * missing view into an exception.
     */
    private val btnConfirm by lazy { findViewById<Button>(R.id.btn_confirm)!! }

    override fun initPresenter() = ModifyPresenter(this)

    override fun getLayoutResId() = R.layout.activity_modify_password

    override fun initialize() {
        title = "修改密码"
        btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val oldPwd = findViewById<EditText>(R.id.et_old_password)!!.text.toString().trim()
        val newPwd = findViewById<EditText>(R.id.et_password)!!.text.toString().trim()
        val confirmPwd = findViewById<EditText>(R.id.et_confirm_password)!!.text.toString().trim()
        // The first failing check wins, so a five-character old password shows only its own
        // message even if the other fields are wrong too; trimming means spaces at either end do
        // not count toward the length.
        when {
            oldPwd.length < 6 -> ToastUtils.show("输入的原密码不能少于六位")
            newPwd.length < 6 -> ToastUtils.show("输入的新密码不能少于六位")
            newPwd != confirmPwd -> ToastUtils.show("两次输入的密码不相同")
            else -> {
                // Disabled so that further taps cannot send a second request before modifySuccess
                // or modifyFailure arrives.
                btnConfirm.isEnabled = false
                presenter.modifyPwd(oldPwd, newPwd)
            }
        }
    }

    override fun modifySuccess() {
        btnConfirm.isEnabled = true
        ToastUtils.show("密码修改成功")
        setResult(RESULT_OK)
        finish()
    }

    override fun modifyFailure(exception: Exception?) {
        btnConfirm.isEnabled = true
    }
}
