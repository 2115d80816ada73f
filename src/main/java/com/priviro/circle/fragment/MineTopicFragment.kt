/*
 * Lists Dynamic topics for a type string and opens TopicDetailsActivity for a tapped row, without
 * waiting for a result. onInit reads type from the arguments, and getAdapter and getDataSource
 * both need it non-null, so the fragment expects the argument that newInstance puts in.
 */
package com.priviro.circle.fragment

import android.os.Bundle
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.circle.activity.TopicDetailsActivity
import com.priviro.circle.adapter.MineTopicAdapter
import com.priviro.circle.dataSource.MineTopicDataSource
import com.valrinor.framework.abs.BaseRecyclerFragment
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.utils.ActivityIntentBuilder

class MineTopicFragment : BaseRecyclerFragment<Dynamic, List<Dynamic>>() {
    private var type: String? = "1"

    override fun onInit() {
        // Replaces the default "1" even when arguments are absent, which leaves type null.
        type = arguments?.getString("type")
    }

    override fun getAdapter(): AbsRecyclerAdapter<Dynamic, List<Dynamic>>? {
        // Builds a new adapter on each call.
        return MineTopicAdapter(activity, type!!)
    }

    override fun getDataSource(): IAsyncDataSource<List<Dynamic>>? {
        return MineTopicDataSource(type!!)
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        // Reads the rows through the base class's adapter, cast to List<Dynamic>.
        ActivityIntentBuilder.forFragment(this).putStringExtra("cid", (adapter.data as List<Dynamic>)[position].getCid()).start(TopicDetailsActivity::class.java)
    }

    companion object {
        fun newInstance(type: String): MineTopicFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = MineTopicFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
