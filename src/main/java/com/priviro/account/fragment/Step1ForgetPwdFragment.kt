/*
 * Runs the first reset step. The screen checks the phone number on every click, then either
 * requests a type-2 code or checks the entered code. Both buttons are disabled while their request
 * runs and re-enabled by the matching success or failure callback. The phone and code are saved at
 * the time of the check, and the next-step listener receives those saved values when verification
 * succeeds.
 */
package com.priviro.account.fragment

import android.view.View
import com.priviro.account.R
import com.priviro.account.contract.VerifySmsContract
import com.priviro.account.databinding.FragmentStep1ForgetpwdBinding
import com.priviro.account.presenter.VerifySmsCodePresenter
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.ToastUtils

/**
 * 忘记密码第一步: the phone number and the SMS code sent to it (type 2), checked before the
 * next step is shown.
 */
class Step1ForgetPwdFragment : AbsV4Fragment<VerifySmsCodePresenter<VerifySmsContract.View>>(), View.OnClickListener,
    VerifySmsContract.View {

    /**
     * The layout must already be inflated by the base class when binding is first read.
     */
    private val binding by lazy { rootDataBinding as FragmentStep1ForgetpwdBinding }
    private var nextListener: ((phone: String, verCode: String) -> Unit)? = null
    /**
     * These hold the values that were verified, because verifySuccess receives no arguments and
     * the text fields could change while the request runs.
     */
    private var pendingPhone = ""
    private var pendingVerCode = ""

    fun setNextListener(listener: (phone: String, verCode: String) -> Unit) {
        nextListener = listener
    }

    override fun initPresenter() = VerifySmsCodePresenter<VerifySmsContract.View>(this)

    override fun getLayoutResId() = R.layout.fragment_step1_forgetpwd

    override fun initialize() {
        // Makes this fragment the click handler for both the code button and the next button.
        binding.onClickEvent = this
    }

    override fun onClick(v: View?) {
        val phone = binding.etAccount.text.toString().trim()
        // An invalid number returns before either branch, so neither button is disabled and no
        // request is sent.
        if (!CommonUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的电话号码")
            return
        }
        when (v?.id) {
            R.id.get_ver_code -> {
                binding.getVerCode.isEnabled = false
                presenter.senVerCode(phone, TYPE_FORGET)
            }
            R.id.btn_next -> {
                val verCode = binding.etVerCode.text.toString().trim()
                // Only the length is checked. For example, "12345" is rejected and any code of six
                // or more characters is sent.
                if (verCode.length < 6) {
                    ToastUtils.show("输入的验证码不能少于六位")
                    return
                }
                binding.btnNext.isEnabled = false
                pendingPhone = phone
                pendingVerCode = verCode
                presenter.verifySmsCode(phone, verCode, TYPE_FORGET)
            }
        }
    }

    override fun vercodeSendSuccess(s: String?) {
        ToastUtils.show(s)
        // Starts the button's 60-second countdown, during which it stays disabled.
        binding.getVerCode.btnVerCodeNoFos()
    }

    override fun vercodeSendFailure(exception: Exception?) {
        binding.getVerCode.isEnabled = true
    }

    override fun verifySuccess() {
        binding.btnNext.isEnabled = true
        // A null listener skips the handoff; the next button has already been re-enabled above.
        nextListener?.invoke(pendingPhone, pendingVerCode)
    }

    override fun verifyFailure(exception: Exception?) {
        binding.btnNext.isEnabled = true
    }

    override fun loadWebPageSuccess(content: String) {
    }

    override fun onDestroy() {
        // Cancels the countdown before super.onDestroy so no tick updates the button after the
        // fragment is gone.
        binding.getVerCode.destroy()
        super.onDestroy()
    }

    companion object {
        const val TYPE_FORGET = 2
    }
}
