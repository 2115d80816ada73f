/*
 * Screen that takes a new password twice for the phone number passed in the fragment arguments and
 * sends it to ForgetPresenter. onClick checks both fields before calling regetPwd. While loading,
 * the confirm button is disabled. The presenter's result callbacks re-enable the button, and on
 * success the password is passed to the listener set through setConfirmListener.
 */
package com.priviro.account.fragment

import android.os.Bundle
import android.view.View
import com.priviro.account.R
import com.priviro.account.contract.ForPwdContract
import com.priviro.account.databinding.FragmentStep2ForgetpwdBinding
import com.priviro.account.presenter.ForgetPresenter
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.utils.ToastUtils

/**
 * 忘记密码界面
 */
class Step2ForgetPwdFragment : AbsV4Fragment<ForgetPresenter>(), View.OnClickListener, ForPwdContract.View {
    private var phone: String? = null
    private var verCode: String? = null

    private val binding by lazy { rootDataBinding as FragmentStep2ForgetpwdBinding }
    private var confirmListener: OnConfirmListener? = null

    /**
     * Wraps the lambda in an OnConfirmListener. Each call replaces the previous listener, and if
     * none is set, a success is not reported anywhere.
     */
    fun setConfirmListener(listener: (password: String) -> Unit) {
        confirmListener = object : OnConfirmListener {
            override fun confirm(password: String) {
                listener.invoke(password)
            }
        }
    }

    override fun initPresenter() = createPresenter()

    protected fun createPresenter(): ForgetPresenter? {
        return ForgetPresenter(this)
    }

    override fun initialize() {
        binding.onClickEvent = this
        val args: Bundle? = arguments
        // With no arguments, phone stays null and is passed to regetPwd as null.
        if (args != null) {
            phone = args.getString("phone")
            verCode = args.getString("verCode")
        }
    }


    override fun getLayoutResId() = R.layout.fragment_step2_forgetpwd

    /**
     * Disabling the button blocks repeat submissions until forPadSuccess or forPadFailure turns it
     * back on.
     */
    override fun showLoading(vararg task: Any?) {
        super.showLoading(*task)
        binding.btnConfirm.isEnabled = false
    }

    override fun forPadSuccess() {
        // Reads etPassword again at success time, so the listener gets whatever the field holds
        // then.
        confirmListener?.let { it.confirm(binding.etPassword.text.toString().trim()) }
        binding.btnConfirm.isEnabled = true
    }

    override fun forPadFailure(exception: Exception?) {
        binding.btnConfirm.isEnabled = true
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_confirm) {
            val oldPwd = binding.etPassword.text.toString().trim()
            val newPwd = binding.etConfirmPassword.text.toString().trim()
            // Length is counted after trim, so "  abc12 " has 5 characters and is rejected.
            if (oldPwd.isEmpty() || oldPwd.length < 6) {
                ToastUtils.show("输入的原密码不能少于六位")
                return
            }
            if (newPwd.isEmpty() || newPwd.length < 6) {
                ToastUtils.show("输入的新密码不能少于六位")
                return
            }
            if (oldPwd != newPwd) {
                ToastUtils.show("两次输入的密码不相同")
                return
            }
            (presenter as ForgetPresenter).regetPwd(phone, oldPwd)
        }
    }

    interface OnConfirmListener {
        fun confirm(password: String)
    }

}
