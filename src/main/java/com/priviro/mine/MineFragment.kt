/*
 * Shows the signed-in user's photo and display name, and routes taps on the screen's entries to
 * other screens by ARouter path. initialize sets this fragment as the click handler, subscribes to
 * the update_mine_user_info key on EventBus2, reads the user from AppConfig and renders once.
 * onDestroy removes that subscription. Each event on the key saves the held user through
 * GroupMemberDao and renders again. Screens opened with a request code are started from the host
 * activity, which passes their results back here.
 */
package com.priviro.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.ViewUtils
import com.priviro.mine.databinding.FragmentMineBinding
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.glid.ImageLoader
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation

@Route(path = "/mine/mine_fragment")
class MineFragment : AbsV4Fragment<BaseContract.BasePresenter>(), View.OnClickListener, Observer<String> {

    override fun initPresenter(): BaseContract.BasePresenter? = null

    private val binding by lazy { rootDataBinding as FragmentMineBinding }

    /**
     * Read only once, in initialize. Later renders and the save in onEvent reuse this same object
     * rather than reading AppConfig again.
     */
    private var user: User? = null
    override fun getLayoutResId(): Int = R.layout.fragment_mine

    override fun initialize() {
        binding.onClickEvent = this
        EventBus2.getInstance().register("update_mine_user_info", this)
        user = AppConfig.instance.getUser()
        updateUserInfo()
    }

    private fun updateUserInfo() {
        ImageLoader.loadResourceOrUrl(activity, user?.photo, binding.ivPhoto)
        // A non-empty remark takes priority. For example, a null remark with a set nickname shows
        // the nickname. A null user yields null text, because TextUtils.isEmpty treats null as
        // empty.
        val nikeName = if (!TextUtils.isEmpty(user?.remark)) user?.remark else user?.nickname
        binding.tvNickName.text = nikeName
        // The id is compared as a string against the split list, so a null id matches nothing and
        // hides both tags.
        val userId = RongIM.getInstance().currentUserId
        // The tags are shown only for the account ids listed here
        if (!"1,2".split(",").contains(userId)) {
            ViewUtils.hide(binding.tvRemarkTag)
            ViewUtils.hide(binding.tvAdminTag)
        } else {
            ViewUtils.show(binding.tvRemarkTag)
            ViewUtils.show(binding.tvAdminTag)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_user_info -> ARouter.getInstance().build("/mine/user_info_activity").navigation(activity, REQUESTCODE_USER_INFO)
            R.id.tv_wallet -> {
                val service = ARouter.getInstance().navigation(ImRongService::class.java)
                service?.openWallet(activity)
            }
            R.id.tv_customer_service -> {
                ARouter.getInstance().navigation(ImRongService::class.java)
                    .startConversation(activity, Conversation.ConversationType.PRIVATE, "1", "系统消息", null)
            }
            R.id.tv_mine_post -> ARouter.getInstance().build("/contacts/mine_topic").navigation()
            // The fans and likes entries open the same mine_follow route and differ only in the
            // type extra, 2 for fans and 1 for likes.
            R.id.tv_mine_fans -> ARouter.getInstance().build("/contacts/mine_follow").withString("type", "2").navigation()
            R.id.tv_mine_like -> ARouter.getInstance().build("/contacts/mine_follow").withString("type", "1").navigation()
            R.id.tv_service -> ARouter.getInstance().build("/mine/service_center_activity").navigation(activity, REQUESTCODE_SERVICE)
            R.id.tv_feed_back -> ARouter.getInstance().build("/mine/feedback_activity").navigation(activity, REQUESTCODE_FEED_BACK)
            R.id.tv_setting -> ARouter.getInstance().build("/mine/setting_activity").navigation(activity, REQUESTCODE_SETTING)
        }
    }

    companion object {
        const val REQUESTCODE_USER_INFO = 31
        const val REQUESTCODE_WALLET = 32
        const val REQUESTCODE_SERVICE = 33
        const val REQUESTCODE_FEED_BACK = 34
        const val REQUESTCODE_SETTING = 35
    }

    /**
     * Key and value are not read, so any event posted on the subscribed key triggers the save and
     * the re-render.
     */
    override fun onEvent(key: String?, value: String?) {
        GroupMemberDao.instance.saveUserInfo(user)
        updateUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the same key and instance as the register call in initialize, so the bus stops
        // delivering events to this fragment once it is destroyed.
        EventBus2.getInstance().unregister("update_mine_user_info", this)
    }
}
