package com.priviro.circle.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.bc_base.ui.BaseTabActivity
import com.priviro.circle.fragment.MineTopicFragment
import com.priviro.contacts.R
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.entity.TabTag
import com.valrinor.framework.abs.entity.Tag

@Route(path = "/contacts/mine_topic")
class MineTopicActivity : BaseTabActivity<BaseContract.BasePresenter>() {
    override fun initPresenter(): BaseContract.BasePresenter? {
        // This screen has no presenter of its own.
        return null
    }

    private var inflater: LayoutInflater? = null
    override fun loadTags(): MutableList<out Tag> {
        // Tab tags "1" and "2" must match, in order, the values passed to
        // MineTopicFragment.newInstance in createFragments, so each tab shows its own list.
        return mutableListOf(TabTag("我发布的", "1"), TabTag("我回复的", "2"))
    }

    override fun createTabView(tag: Tag?): View {
        val inflate = inflater?.inflate(R.layout.circle_tab_layout1, null, false)
        val tvText = inflate?.findViewById<TextView>(R.id.tv_text)
        val tvRead = inflate?.findViewById<TextView>(R.id.un_read)
        tvText?.text = tag?.name
        // Relies on initAppBar having set inflater first; before that, inflate is null and this
        // line throws.
        return inflate!!
    }

    override fun initAppBar() {
        customTabs = true
        toolbar.setNavigationIcon(com.valrinor.framework.R.mipmap.back)
        inflater = LayoutInflater.from(this)
        viewPager.setBackgroundColor(resources.getColor(R.color.white))
    }


    override fun createFragments(): MutableList<out AbsV4Fragment<BaseContract.BasePresenter>> {
        return mutableListOf(MineTopicFragment.newInstance("1"), MineTopicFragment.newInstance("2"))
    }
}
