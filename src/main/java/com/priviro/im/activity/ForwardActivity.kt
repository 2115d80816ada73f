/*
 * Hosts a two-tab screen for forwarding messages. It reads the selected items from the intent
 * extra "selectList" and passes that same list to a ForwardChatFragment tab and a
 * ForwardContactFragment tab. While the activity is alive it listens on EventBus2 under
 * "forward_message" and closes itself on such an event. The registration in onInit is paired with
 * the unregistration in onDestroy.
 */
package com.priviro.im.activity

import android.os.Parcelable
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.im.R
import com.priviro.im.databinding.ActivityForwordBinding
import com.priviro.im.fragment.forword.ForwardChatFragment
import com.priviro.im.fragment.forword.ForwardContactFragment
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.observer.Observer
import com.valrinor.framework.utils.EventBus2
import org.jetbrains.anko.bundleOf

@Route(path = "/chat/forward_activity")
class ForwardActivity : BaseNoActionBarActivity<BaseContract.BasePresenter>(),Observer<String> {
    private val binding by lazy { rootDataBinding as ActivityForwordBinding }

    /**
     * Tab order follows this array. fragmentNames, fragmentTitles and textBgs are read at the same
     * index, so all four must keep the same length and order.
     */
    private val fragmentArray: Array<Class<out AbsV4Fragment<BaseContract.BasePresenter>>> = arrayOf(ForwardChatFragment::class.java,ForwardContactFragment::class.java)
    private val fragmentNames = arrayOf("ForwardChatFragment","ForwardContactFragment")
    private val fragmentTitles = arrayOf("会话","联系人")

    private val textBgs = arrayOf(R.drawable.selector_forward_left_bg,R.drawable.selector_forward_right_bg)

    override fun getLayoutResId(): Int {
        return R.layout.activity_forword
    }

    override fun onInit() {
        // This can be null when the caller sent no list, and it is put as is into each fragment's
        // arguments under the same key.
        val selectList = intent.getParcelableArrayListExtra<Parcelable>("selectList")
        setLightMode(resources.getColor(R.color.title_bg_color), true, false)
        // The host must be set up before addTab, so it knows which FragmentManager and container
        // hold the tab content.
        binding.tabhost.setup(this, supportFragmentManager,android.R.id.tabcontent)
        for ((i, cls) in fragmentArray.withIndex()) {
            val tabSpec = binding.tabhost.newTabSpec(fragmentNames[i]).setIndicator(getTabItemView(i))
            binding.tabhost.addTab(tabSpec,cls,bundleOf("selectList" to selectList))
            binding.tabhost.tabWidget.setDividerDrawable(null)
        }

        binding.tvBack.setOnClickListener { finish() }
        EventBus2.getInstance().register("forward_message",this)
    }

    /**
     * Key and value are ignored, so any event delivered for the registered key ends the screen.
     */
    override fun onEvent(key: String?, value: String?) {
        finish()
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }


    private fun getTabItemView(i: Int): View {
        val view = layoutInflater.inflate(R.layout.forward_tab_layout, null) as TextView
        view.text = fragmentTitles[i]
        view.setBackgroundResource(textBgs[i])
        return view
    }

    /**
     * 获取当前子Fragment
     */
    private fun <T : AbsV4Fragment<*>> getChildFragment(index: Int): T? {
        return supportFragmentManager
                .findFragmentByTag(index.toString()) as T?
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().unregister("forward_message",this)
    }
}
