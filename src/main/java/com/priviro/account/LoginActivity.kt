/*
 * Login screen that checks the typed phone number and password, then passes them to the presenter.
 * It reacts to the presenter's callbacks by re-enabling the login button and hiding the loading
 * state. On success it also stores the user id and phone, opens the main activity and closes
 * itself. Forgot-password and register screens are opened with request codes that onActivityResult
 * matches on return. Login callbacks may arrive off the main thread, so their UI work goes through
 * a main-looper handler.
 */
package com.priviro.account

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.account.contract.LoginContract
import com.priviro.account.databinding.ActivityLoginBinding
import com.priviro.account.presenter.LoginPresenter
import com.priviro.bc_base.WebViewActivity
import com.priviro.bc_base.util.ProtocolLinkUtils
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.NotificationSettings
import com.valrinor.framework.utils.ToastUtils

@Route(path = "/account/login_activity")
class LoginActivity : BaseNoActionBarActivity<LoginPresenter>(), View.OnClickListener, LoginContract.View {
    /**
     * Lazy, so the cast from the base class's binding happens on first use in onInit rather than
     * at construction.
     */
    private val binding by lazy { rootDataBinding as ActivityLoginBinding }
    private val handler = Handler(Looper.getMainLooper())
    override fun initPresenter() = LoginPresenter(this)

    override fun onInit() {
        setLightMode(resources.getColor(R.color.white), true, false)
        binding.onClickEvent = this

        val tv_protocol = findViewById<android.widget.TextView>(R.id.tv_protocol)!!
        val content: CharSequence = tv_protocol.text
        // Tapping the protocol link asks the presenter for page 1, and the result comes back
        // through loadWebPageSuccess.
        ProtocolLinkUtils.applyProtocolLink(this, content, tv_protocol) { presenter.loadWebPage(1) }
        // Set by start() when another device has logged into this account, so the user is warned
        // before logging in again.
        if (ACTION_NEED_LOGIN == intent.getStringExtra("action")) {
            DialogHelper.AlertBuilder(this)
                    .setMessage("您的帐号在别的设备上登录，请妥善保管好自己的密码！")
                    .setPositiveButton("确定", null)
                    .create().show()
        }
        // Prefills the phone saved by the last successful login, or leaves the field empty on
        // first use.
        binding.etAccount.setText(NotificationSettings.get("last_login_phone", ""))
    }

    override fun showLoading(vararg task: Any?) {
        super.showLoading(*task)
        // Blocks repeated taps while a login is running; loginFailure and loginSuccess enable the
        // button again.
        binding.btnLogin.isEnabled = false
    }

    override fun loginFailure(exception: Exception?) {
        // Runs directly when already on the main thread, otherwise posts the same work to it,
        // since views may only be touched there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            binding.btnLogin.isEnabled = true
            dismissLoading(null)
        } else {
            handler.post {
                binding.btnLogin.isEnabled = true
                dismissLoading(null)
            }
        }
    }

    override fun loginSuccess(userId: String?) {
        // Always posted, even from the main thread, so it runs as a later message on the main
        // looper.
        handler.post {
            binding.btnLogin.isEnabled = true
            NotificationSettings.put("last_login_user_id", userId)
            // Saved for the prefill in onInit on the next launch.
            NotificationSettings.put("last_login_phone", binding.etAccount.text.toString())
            dismissLoading(null)
            ARouter.getInstance().build("/app/main_activity").navigation()
            finish()
        }
    }

    override fun loadWebPageSuccess(content: String) {
        WebViewActivity.start(this, content, "用户协议", 1)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_login -> {
                val phone = binding.etAccount.text.toString().trim()
                val password = binding.etPassword.text.toString().trim()
                // The phone is checked before the password, and only the first failed check shows
                // its toast.
                if (!CommonUtils.isPhoneNumber(phone)) {
                    ToastUtils.show("请输入正确的电话号码")
                    return
                }

                if (!CommonUtils.isPassword(password)) {
                    ToastUtils.show("输入的密码不能少于六位")
                    return
                }
                presenter.login(phone, password)
            }
            R.id.tv_forget_password -> {
                // 忘记密码
                ARouter.getInstance().build("/account/forget_password_activity").navigation(this, FORPAD)
            }
            R.id.tv_register -> {
                // 注册
                ARouter.getInstance().build("/account/register_activity").navigation(this, REGISTER)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results from either screen are ignored.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            FORPAD -> {
                ToastUtils.show("密码修改成功,请重新登录")
            }
            REGISTER -> {
                // After a successful registration this screen is closed as well.
                finish()
            }
        }
    }

    override fun getLayoutResId() = R.layout.activity_login

    companion object {
        /**
         * FORPAD and REGISTER are the request codes that onActivityResult matches.
         */
        const val FORPAD = 1
        const val REGISTER = 2
        const val NEED_LOGIN = 3
        const val ACTION_EXIT_LOGIN = "exit_login"
        const val ACTION_NEED_LOGIN = "need_login"          // 帐号单点登录
        const val ACTION_LOCK_LOGIN = "lock_login"

        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        }

        /**
         * 有单点登录或者需要登录的操作 进入此页面
         */
        fun start(activity: Activity, type: String) {
            activity.startActivity(Intent(activity, LoginActivity::class.java).apply {
                // Clears the existing task, so after this login the back button does not return to
                // earlier screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("action", type)
            })
        }
    }
}
