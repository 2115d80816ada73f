/*
 * Shows the user's follow list as a recycler screen, filled with Fans rows. The "type" intent
 * extra decides which list is loaded, and the same value goes to the title, to FansAdapter and to
 * FansDataSource. Tapping a row opens UserCircleDetailsActivity with that row's uid as "cuid".
 * Tapping the cancel-follow view in a row sends that uid to TopicDetailsPresenter.like with 2. The
 * deleteSuccess callback then reloads the list.
 */
package com.priviro.circle.activity

import android.databinding.ViewDataBinding
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.bc_base.entity.contact.Fans
import com.priviro.circle.adapter.FansAdapter
import com.priviro.circle.contract.TopicDetailsContract
import com.priviro.circle.dataSource.FansDataSource
import com.priviro.circle.presenter.TopicDetailsPresenter
import com.priviro.contacts.R
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.mvc.DataSource
import com.valrinor.framework.utils.ActivityIntentBuilder

@Route(path = "/contacts/mine_follow")
public class MineFollowActivity : BaseRecyclerActivity<Fans,List<Fans>>(),TopicDetailsContract.View{
    // Type "1" lists the followed users, any other type lists the fans
    private val type: String by lazy { getIntent().getStringExtra("type")?: "1" }
    /**
     * Lazy, so getAdapter always hands back this one instance, which is the one onInit attaches
     * the click listener to.
     */
    private val fansAdapter: FansAdapter by lazy { FansAdapter(this, type) }

    override fun initPresenter(): BaseContract.BasePresenter {
        // Reuses createPresenter, so the base class's presenter is the TopicDetailsPresenter that
        // onInit casts getPresenter to.
        return createPresenter() as BaseContract.BasePresenter
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        // The row position indexes the adapter's data list directly.
        var fans = (adapter.`data` as List<Fans>).get(position)
        ActivityIntentBuilder.forActivity(this)
                .putStringExtra("cuid",fans.uid)
                .start(UserCircleDetailsActivity::class.java)
    }

    override fun commentSuccess() {
    }

    override fun likeSuccess(position: Int) {
    }

    /**
     * Reloads the list from the data source, so a user whose follow was just cancelled drops out.
     */
    override fun deleteSuccess(position: Int) {
        refresh()
    }

    override fun createPresenter(): BasePresenter<*> {
        return TopicDetailsPresenter(this)
    }

    override fun getAdapter(): AbsRecyclerAdapter<Fans, List<Fans>> {
        return fansAdapter
    }

    override fun getDataSource(): DataSource<List<Fans>> {
        // Builds a new source on each call, carrying the same type as the adapter.
        return FansDataSource(type)
    }

    override fun onInit() {
        titleView.setText(if ("1" == type) "我的关注" else "我的粉丝")
        flContent.setBackgroundColor(getResources().getColor(R.color.white))
        fansAdapter?.addOnItemViewClickListener(object : AbsRecyclerAdapter.OnItemViewClickListener{
            override fun onItemViewClick(holder: AbsRecyclerAdapter.BindingViewHolder<ViewDataBinding>?, view: View, position: Int) {
                // Looks up the row's Fans before checking the view, and uid must be non-null for
                // the cancel call.
                val fans: Fans =  fansAdapter.dataList.get(position)
                if(view.getId() == R.id.tv_cancel_follow){
                    (getPresenter() as TopicDetailsPresenter).like(fans.uid!!,2)
                }
            }

        })
    }
}
