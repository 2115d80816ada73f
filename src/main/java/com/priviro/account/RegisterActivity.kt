/*
 * Runs the sign-up screen: the get-code button asks VerifySmsCodePresenter to send an SMS code,
 * and the next button checks the phone, code and password before asking it to verify the code.
 * Each button is disabled while its request is pending and re-enabled in the matching presenter
 * callback. Once verification succeeds, the phone and password go to the next screen with request
 * code REGISTER_NEXT. When that screen returns RESULT_OK, this one also returns RESULT_OK and
 * closes. Tapping the protocol text loads page 1 through the presenter and shows it in
 * WebViewActivity.
 */
package com.priviro.account

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.account.contract.VerifySmsContract
import com.priviro.account.databinding.ActivityRegisterBinding
import com.priviro.account.presenter.VerifySmsCodePresenter
import com.priviro.bc_base.WebViewActivity
import com.priviro.bc_base.util.ProtocolLinkUtils
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.ToastUtils

/**
 * 注册页面
 */
@Route(path = "/account/register_activity")
class RegisterActivity : BaseActivity<VerifySmsCodePresenter<VerifySmsContract.View>>(), View.OnClickListener, VerifySmsContract.View {

    /**
     * Cast once, on first use, from the base class's rootDataBinding, so it relies on
     * getLayoutResId naming activity_register.
     */
    private val binding: ActivityRegisterBinding by lazy {
        rootDataBinding as ActivityRegisterBinding
    }


    override fun initPresenter(): VerifySmsCodePresenter<VerifySmsContract.View>? {
        return VerifySmsCodePresenter(this)
    }

    override fun getLayoutResId(): Int = R.layout.activity_register

    override fun initialize() {
        //给注册页面添加点击事件
        binding.onClickEvent = this

        //为服务协议设置点击事件
        ProtocolLinkUtils.applyProtocolLink(this, findViewById<TextView>(R.id.tv_protocol)!!.text, findViewById(R.id.tv_protocol)!!) {
            // The page arrives later through loadWebPageSuccess.
            presenter.loadWebPage(1)
        }
    }



    /**
     * 加载网页成功
     */
    override fun loadWebPageSuccess(content: String) {
        WebViewActivity.start(this, content, "用户协议", 1)
    }


    override fun vercodeSendSuccess(s: String?) {
        ToastUtils.show(s)
        // The message comes from the presenter, and the button is then handed to btnVerCodeNoFos
        // rather than re-enabled here.
        binding.getVerCode.btnVerCodeNoFos()
    }

    override fun vercodeSendFailure(exception: Exception?) {
        // Re-enables the button that onClick disabled, so the user can ask again.
        binding.getVerCode.isEnabled = true
    }

    override fun verifySuccess() {
        binding.btnNext.isEnabled = true
        // The phone and password are read from the fields again here, so any edits made while
        // verifying are what get passed on.
        ARouter.getInstance().build("/account/perfect_inf_activity")
                .withString("phone", binding.etAccount.text.toString().trim())
                .withString("password", binding.etPassword.text.toString().trim())
                .navigation(this, REGISTER_NEXT)
    }

    override fun verifyFailure(exception: Exception?) {
        binding.btnNext.isEnabled = true
    }

    override fun onClick(v: View?) {
        val phone = binding.etAccount.text.toString().trim()
        when (v?.id) {
            R.id.get_ver_code -> {
                if (CommonUtils.isPhoneNumber(phone)) {
                    presenter.senVerCode(phone, 1)
                } else {
                    ToastUtils.show("请输入正确的电话号码")
                    return
                }
                // Reached only with a valid phone, because the else branch returns first.
                binding.getVerCode.isEnabled = false
            }
            R.id.btn_next -> {
                val verCode = binding.etVerCode.text.toString().trim()
                val password = binding.etPassword.text.toString().trim()
                // 判断手机号是否正确
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastUtils.show("请输入正确的电话号码")
                    return
                }

                // A code of five characters, such as 12345, is rejected, while any code of six or
                // more passes.
                if (TextUtils.isEmpty(verCode) || verCode.length < 6) {
                    ToastUtils.show("输入的验证码不能少于六位")
                    return
                }

                //判断密码长度
                if (!CommonUtils.isPasswordLengthValid(password)) {
                    ToastUtils.show("输入的密码不能少于六位")
                    return
                }
                presenter.verifySmsCode(phone, verCode, 1)
                // Stays disabled until verifySuccess or verifyFailure, which blocks duplicate
                // verify requests.
                binding.btnNext.isEnabled = false

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If the next screen is cancelled, the user stays on this page.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REGISTER_NEXT -> {
                setResult(RESULT_OK)
                this.finish()
            }
        }
    }

    override fun onDestroy() {
        // Releases the get-code button before the activity is torn down.
        binding.getVerCode.destroy()
        super.onDestroy()
    }
    companion object {
        const val REGISTER_NEXT = 4
    }
}
