/*
 * Runs a two-step password reset inside one container: the first fragment's next callback passes
 * the phone and verification code to a second fragment as arguments. That fragment's confirm
 * callback ends the activity with RESULT_OK.
 */
package com.priviro.account

import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.account.fragment.Step1ForgetPwdFragment
import com.priviro.account.fragment.Step2ForgetPwdFragment
import com.priviro.account.presenter.ForgetPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract
import org.jetbrains.anko.bundleOf

@Route(path = "/account/forget_password_activity")
class ForgetPasswordActivity : BaseActivity<BaseContract.BasePresenter>() {

	override fun getLayoutResId(): Int {
		return R.layout.activity_forget_password
	}

	override fun initPresenter(): ForgetPresenter? {
		return null
	}

	override fun initialize() {
		val fragment1 = Step1ForgetPwdFragment()
		addFragment(fragment1, R.id.fl_content)
		// Each call of this callback creates and adds a new second fragment into the same
		// container as the first.
		fragment1.setNextListener { phone, verCode ->
			val fragment2 = Step2ForgetPwdFragment()
			fragment2.arguments = bundleOf(
				"phone" to phone,
				"verCode" to verCode
			)
			addFragment(fragment2, R.id.fl_content)
			fragment2.setConfirmListener {
				setResult(RESULT_OK)
				finish()
			}
		}
	}
}
