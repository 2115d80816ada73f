/*
 * The page is a refreshable list whose data source loads one UserCircleDetailModel for cuid. Each
 * refresh result goes through bindUser, which stores it in model and fills the header built in
 * addHeadViews. The follow button reads model to choose follow or unfollow and sends the request
 * through TopicDetailsPresenter. Its likeSuccess callback then updates model and the button text,
 * and tapping a row opens that topic's details by its cid.
 */
package com.priviro.circle.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.priviro.bc_base.entity.contact.UserCircleDetailModel
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.ViewUtils
import com.priviro.circle.adapter.UserCircleAdapter
import com.priviro.circle.contract.TopicDetailsContract
import com.priviro.circle.dataSource.UserCircleDataSource
import com.priviro.circle.presenter.TopicDetailsPresenter
import com.priviro.contacts.R
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.RefreshStateListener
import com.valrinor.framework.utils.ActivityIntentBuilder
import com.valrinor.framework.utils.EmptyUtils
import com.valrinor.framework.utils.glid.ImageLoader

/**
 * A user's circle page (extra "cuid"): the user with follow and fan counts, a follow button on
 * other users' pages, and the user's topics, each opening its details.
 */
class UserCircleDetailsActivity : BaseRecyclerActivity<UserCircleDetailModel.Topic, UserCircleDetailModel>(), TopicDetailsContract.View {

    /**
     * A missing extra becomes an empty string, so the data source and the follow call receive ""
     * rather than null.
     */
    private val cuid by lazy { intent.getStringExtra("cuid") ?: "" }
    private val userCircleAdapter by lazy { UserCircleAdapter(this) }
    /**
     * Stays null until the first result arrives, and until then the follow button does nothing.
     */
    private var model: UserCircleDetailModel? = null
    private var header: View? = null
    private var likeView: TextView? = null

    override fun createPresenter(): BasePresenter<*> = TopicDetailsPresenter(this)

    override fun getAdapter(): AbsRecyclerAdapter<UserCircleDetailModel.Topic, UserCircleDetailModel> = userCircleAdapter

    override fun getDataSource(): IAsyncDataSource<UserCircleDetailModel> = UserCircleDataSource(cuid)

    override fun onInit() {
        flContent.setBackgroundColor(resources.getColor(R.color.white))
        // bindUser checks header for null, so a result that arrives before addHeadViews only sets
        // model and the title.
        setOnStateChangeListener(RefreshStateListener<UserCircleDetailModel> { _, result -> bindUser(result) })
    }

    // the topic header layout serves as the user's header: photo, name, label, counts, introduction
    override fun addHeadViews(headerAdapter: AbsRecyclerAdapter<UserCircleDetailModel.Topic, UserCircleDetailModel>?) {
        val header = LayoutInflater.from(this).inflate(R.layout.activity_topic_details, recyclerView, false)
        this.header = header
        ViewUtils.hide(header.findViewById(R.id.tv_time))
        ViewUtils.hide(header.findViewById(R.id.rv_image))
        header.findViewById<TextView>(R.id.tv_comment_label)!!.text = "TA的动态"
        likeView = header.findViewById(R.id.tv_like)
        likeView?.setOnClickListener {
            // A tap before any data is bound is ignored; after that, is_focus 1 sends type 2 to
            // unfollow, and any other value sends type 1 to follow.
            val user = model ?: return@setOnClickListener
            (presenter as TopicDetailsPresenter).like(cuid, if (user.is_focus == 1) 2 else 1)
        }
        headerAdapter?.addHeaderView(header)
    }

    private fun bindUser(data: UserCircleDetailModel?) {
        if (data == null || isFinishing) return
        model = data
        titleView.text = data.nickname
        val header = header ?: return
        ImageLoader.loadResourceOrUrl(this, data.photo, header.findViewById<ImageView>(R.id.iv_photo))
        header.findViewById<TextView>(R.id.tv_nick)!!.text = data.nickname
        val label = header.findViewById<TextView>(R.id.user_tag)!!
        if (EmptyUtils.isEmpty(data.label)) ViewUtils.hide(label) else ViewUtils.show(label)
        label.text = data.label
        // Both counts are formatted with %d; for example, 12 and 3 give "关注 12    粉丝 3".
        header.findViewById<TextView>(R.id.tv_title)!!.text = String.format("关注 %d    粉丝 %d", data.follow_count, data.fans_count)
        header.findViewById<TextView>(R.id.tv_desc)!!.text = data.introduction
        likeView?.text = if (data.is_focus == 1) "已关注" else "关注"
        // no follow button on one's own page
        if (cuid == AppConfig.instance.getUser().userId) ViewUtils.hide(likeView)
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        // The cid of the tapped topic is the only extra that TopicDetailsActivity receives from
        // here.
        ActivityIntentBuilder.forActivity(this).putStringExtra("cid", userCircleAdapter.data.list[position].cid)
                .start(TopicDetailsActivity::class.java)
    }

    override fun likeSuccess(type: Int) {
        // Only type 1 counts as followed; type 2 sets is_focus to 0, so the next tap sends 1
        // again.
        model?.is_focus = if (type == 1) 1 else 0
        likeView?.text = if (type == 1) "已关注" else "关注"
    }

    override fun commentSuccess() {
    }

    override fun deleteSuccess(position: Int) {
    }
}
