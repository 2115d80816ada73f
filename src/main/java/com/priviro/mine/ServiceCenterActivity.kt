/*
 * Builds a service-center screen with three clickable rows, each starting a different action from
 * one click handler. The customer row gets an IM service through ARouter and opens a private
 * conversation. The phone row asks for call permissions, and when they are granted
 * requestPermissionSuccess shows the phone text as a toast. The question row has WebPresenter load
 * page content, which comes back through loadWebPageSuccess and opens a WebViewActivity. onClick
 * is only reached once initialize has registered this activity on the binding.
 */
package com.priviro.mine

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.WebViewActivity
import com.priviro.bc_base.contract.WebContract
import com.priviro.bc_base.presenter.WebPresenter
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.priviro.mine.databinding.ActivityServiceCenterBinding
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.ToastUtils
import io.rong.imlib.model.Conversation

@Route(path = "/mine/service_center_activity")
class ServiceCenterActivity : BaseActivity<WebPresenter<WebContract.View>>(), View.OnClickListener,
    WebContract.View {
    /**
     * The cast only holds while getLayoutResId returns activity_service_center, so the layout and
     * the binding type must change together.
     */
    private val binding by lazy { rootDataBinding as ActivityServiceCenterBinding }

    override fun initPresenter(): WebPresenter<WebContract.View>? {
        return WebPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_service_center
    }

    override fun initialize() {
        binding.setOnClickEvent(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_customer -> {//在线客服
                // ARouter looks up the service implementation by its interface, and the
                // conversation opens with a fixed target id and title.
                val sendMessage = ARouter.getInstance().navigation(ImRongService::class.java)
                sendMessage.startConversation(
                    this,
                    Conversation.ConversationType.PRIVATE,
                    "1",
                    "系统消息",
                    null
                )
            }
            R.id.tv_customer_phone -> {//客服电话
                // Request code 1 is passed in, but requestPermissionSuccess does not check the
                // code, so any successful request there shows the toast.
                judgePermission(1, *PermissionConfig.getCallPhonePermissions())
            }
            R.id.tv_question -> {//问题答疑
                // The argument 3 picks which page is loaded, and the content returns through
                // loadWebPageSuccess.
                getPresenter().loadWebPage(3)
            }
        }
    }

    override fun loadWebPageSuccess(content: String) {
        WebViewActivity.start(this, content, "问题答疑", 1)
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        // The phone number text is only shown, not dialed.
        ToastUtils.showToast(this, binding.tvCustomerPhone.text.toString())
    }
}
