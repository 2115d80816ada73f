package com.priviro.circle

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.bc_base.entity.Hudgens
import com.priviro.bc_base.util.MessageHelper
import com.priviro.bc_base.util.ViewUtils
import com.priviro.circle.activity.CircleMessageActivity
import com.priviro.circle.activity.SendPostingActivity
import com.priviro.circle.activity.UserCircleDetailsActivity
import com.priviro.circle.adapter.HudgensAdapter
import com.priviro.circle.contract.CircleContract
import com.priviro.circle.fragment.DynamicFragment
import com.priviro.circle.presenter.CirclePresenter
import com.priviro.contacts.R
import com.priviro.contacts.databinding.FragmentCircleBinding
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.abs.adapter.FragmentTabAdapter
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.utils.ActivityIntentBuilder
import com.valrinor.framework.utils.EmptyUtils
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import org.jetbrains.anko.support.v4.startActivity

@Route(path = "/contacts/circle_fragment")
class CircleFragment : AbsV4Fragment<CirclePresenter>(),CircleContract.View,Observer<String> {

    private var mutableList: MutableList<DynamicFragment>? = null
    private val binding: FragmentCircleBinding by lazy {
        rootDataBinding as FragmentCircleBinding
    }

    private var hudgensAdapter: HudgensAdapter? = null
    private var inflater: LayoutInflater? = null
    private var tabNames: MutableList<TabTag>? = null
    private var select: Int? = 0
    private var isNewmsg : Boolean? = false

    companion object {
        const val SEND_POSTING = 0x29
    }

    override fun initPresenter(): CirclePresenter? {
        return CirclePresenter(this);
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_circle
    }

    override fun initialize() {
        tabNames = getTabNames()
        mutableList = getFragmentList()
        inflater = LayoutInflater.from(activity)
        val adapter = FragmentTabAdapter(fragmentManager, mutableList, tabNames)
        binding!!.viewPager.adapter = adapter

        addCustomTab()
        binding!!.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(binding!!.viewPager));
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding!!.tabLayout.setScrollPosition(position, 0f, true);
                if (position == 1){
                    //隐藏
                    var tab = binding!!.tabLayout.getTabAt(1);
                    val customView = tab?.customView
                    ViewUtils.hide(customView?.findViewById<TextView>(R.id.un_read))
                    //清空
                    MessageHelper.getInstance4().newComment = false
                }
            }
        })
        if (isNewmsg!!){
            showNewMsg();
        }
        if (select != -1){
            binding!!.viewPager.setCurrentItem(select ?: 0,true);
        }
        presenter.loadHudgens();
        binding.rightText?.setOnClickListener {
            ActivityIntentBuilder.forFragment(this)
                    .startForResult(SendPostingActivity::class.java, SEND_POSTING);
        }
        binding.leftText.setOnClickListener {
            val animator = ObjectAnimator.ofFloat(it, "rotation", 0f, 720f)
            animator.duration = 1500
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.start()
            var fragment = mutableList?.get(binding!!.viewPager.currentItem);
            fragment?.refresh(true)
        }
        binding.rvHudgens.setHasFixedSize(true);
        binding.rvHudgens.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        hudgensAdapter = HudgensAdapter(activity)
        binding.rvHudgens.adapter = hudgensAdapter;
        hudgensAdapter?.addOnItemClickListener(object : AbsRecyclerAdapter.OnItemClickListener{
            override fun onItemClick(holder: AbsRecyclerAdapter.BaseViewHolder<ViewDataBinding>?, position: Int) {
                val list = hudgensAdapter?.dataList;
                val hudgens: Hudgens = list!![position] as Hudgens;
                ActivityIntentBuilder.forFragment(this@CircleFragment)
                        .putStringExtra("cuid", hudgens.uid)
                        .start(UserCircleDetailsActivity::class.java)
            }
        })

        EventBus2.getInstance().register("follow_topic",this)
        EventBus2.getInstance().register("topic_child_comment",this)
        EventBus2.getInstance().register("topic_comment",this)
        binding.contentLayout.setOnClickListener{
            startActivity<CircleMessageActivity>()
            ViewUtils.hide(binding.divider)
        }
    }
    //不要把isAdded实例化以前赋值写到viewPager的后面
    override fun setArguments(args: Bundle?) {
        if (!isStateSaved){
            super.setArguments(args);
        }
        select = arguments?.getInt("select")
        isNewmsg = arguments?.getBoolean("new_msg",false);
        /**
         * 确认过实例化过，可以进行后续操作
         * */
        if (isAdded){
            if (select!=-1)
                binding!!.viewPager.setCurrentItem(select ?: 0,true);
            if (isNewmsg!!){
                showNewMsg();
            }
        }
    }

    override fun freshUI() {
        super.freshUI()
        if (!MessageHelper.getInstance4().childNewComment&&!MessageHelper.getInstance4().followTopic)
            ViewUtils.hide(binding.divider)
        else
            ViewUtils.show(binding.divider);
    }

    override fun onEvent(key: String?, value: String?) {
        when(key){
            "topic_child_comment"->MessageHelper.getInstance4().followTopic = true
            "topic_comment"->MessageHelper.getInstance4().childNewComment = true
            "follow_topic"->MessageHelper.getInstance4().newComment = true
        }
        showNewMsg();
    }

    private fun showNewMsg() {
        if (MessageHelper.getInstance4().newComment){
            //显示小红点
            var tab = binding!!.tabLayout.getTabAt(1);
            val customView = tab?.customView
            ViewUtils.show(customView?.findViewById<TextView>(R.id.un_read))
        }
        if (!MessageHelper.getInstance4().childNewComment&&!MessageHelper.getInstance4().followTopic)
            ViewUtils.hide(binding.divider)
        else
            ViewUtils.show(binding.divider);
    }

    private fun getTabNames(): MutableList<TabTag> {
        return mutableListOf(TabTag("全部","1"), TabTag("关注","2"))
    }

    private fun getFragmentList(): MutableList<DynamicFragment> {
        val fragments = ArrayList<DynamicFragment>()
        tabNames?.forEach {
            fragments.add(DynamicFragment.newInstance(it.id))
        }
        return fragments
    }

    /**
     * 使用自定义视图添加标签
     */
    private fun addCustomTab() {
        tabNames?.forEach {
            binding!!.tabLayout.addTab(binding!!.tabLayout.newTab().setCustomView(getTabItemView(it)).setTag(it.id))
        }
    }

    private fun getTabItemView(tag: TabTag?): View {
        val view = inflater?.inflate(R.layout.circle_tab_layout, null, false)
        val tabLayout = view?.findViewById<TextView>(R.id.tv_text)
        val unRead = view?.findViewById<TextView>(R.id.un_read)
        tabLayout?.text = tag?.name
        return view!!
    }

    override fun loadHudgensSuccess(data: List<Hudgens>?) {
        if (EmptyUtils.isEmpty(data)){
            binding.hudgensLayout.visibility = View.GONE
        }else{
            binding.hudgensLayout.visibility = View.VISIBLE
            hudgensAdapter?.updateList(data,true);
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            SEND_POSTING -> {
                mutableList?.forEach {
                    if (it.isAdded)
                        it.refresh()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
