/*
 * Filters a group list, passed in through the "groupList" extra, by name and opens the group chat
 * for the tapped result. init supplies both lists, getAdapter wraps the result list, query refills
 * it in place, and clicks read the group back from the adapter by position.
 */
package com.priviro.contacts.ui.search

import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.group.Group
import com.priviro.contacts.adapter.SearchGroupListAdapter
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import io.rong.imlib.model.Conversation

@Route(path = "/contacts/group_search_activity")
class GroupSearchActivity : SearchActivity(), AbsRecyclerAdapter.OnItemClickListener {

    private var allGroupList: ArrayList<Group>? = null
    private var adapterGroupList: ArrayList<Group>? = null

    override fun init() {
        // Null if the extra is absent, in which case every query matches nothing.
        allGroupList = intent.getParcelableArrayListExtra("groupList")
        adapterGroupList = ArrayList()
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? {
        // The adapter shares this list object, so query's in-place changes show after notify.
        val adapter = SearchGroupListAdapter(this, adapterGroupList as List<Group>)
        adapter.addOnItemClickListener(this)
        return adapter
    }

    /**
     * Case-sensitive substring match on group_name. An empty query empties the results.
     */
    override fun query(s: String?) {
        adapterGroupList?.clear()
        if (!s.isNullOrEmpty()) {
            allGroupList?.forEach {
                if (it.group_name!!.contains(s!!)) {
                    adapterGroupList?.add(it)
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        //打开群聊
        val group = (mAdapter as SearchGroupListAdapter).dataList[position]
        // Opens a GROUP conversation, using groupId as the target and group_name as the title.
        ARouter.getInstance()
                .navigation(ImRongService::class.java)
                .jumpRongChatUi(
                        this,
                        Conversation.ConversationType.GROUP,
                        group.groupId!!,
                        group.group_name!!,
                        null)
    }

}
