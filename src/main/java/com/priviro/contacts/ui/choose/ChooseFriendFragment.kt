/*
 * Shows a contact list with an index bar, lets the user pick one or several contacts, and reports
 * each pick to a listener. getDataSource picks a loader from the "action" and "groupId" values
 * that onInit reads from the arguments. Each finished refresh is appended to allList and
 * adapterList, and its index letters go to the index bar. filter rebuilds adapterList from
 * allList. itemClicked reads rows from the adapter's current data, so click positions follow the
 * filtered list, and in multi-select mode it keeps selectList in line with each row's isSelect
 * flag.
 */
package com.priviro.contacts.ui.choose

import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.task.ChooseContactDataSource
import com.priviro.bc_base.task.ChooseContactSelfDataSource
import com.priviro.bc_base.task.ChooseGroupFilterDataSource
import com.priviro.bc_base.util.ViewUtils
import com.priviro.contacts.adapter.SelectContactListAdapter
import com.priviro.contacts.datasource.GroupInviteDataSource
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.valrinor.framework.abs.BaseIndexBarFragment
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener
import com.valrinor.framework.ui.helper.MVCCoolHelper

class ChooseFriendFragment : BaseIndexBarFragment<UserInfo, ListModel<UserInfo>>(),
    OnRefreshEndListener<ListModel<UserInfo>> {
    var groupId: String? = null
    var action: String? = null
    /**
     * allList holds every loaded contact, adapterList is the list last handed to the adapter, and
     * selectList holds the multi-select picks passed to the listener.
     */
    private val allList = ArrayList<UserInfo>()
    private val selectList = ArrayList<UserInfo>()
    private val adapterList = ArrayList<UserInfo>()
    private var singSelect: Boolean? = false

    override fun onEndRefresh(
        adapter: IDataAdapter<ListModel<UserInfo>>?,
        result: ListModel<UserInfo>?
    ) {

        // A null result or a null list leaves both lists and the index bar unchanged; otherwise
        // the rows are appended to what is already held.
        if (null != result && null != result.list) {
            allList.addAll(result.list)
            adapterList.addAll(result.list)
            indexBar.setLetters(result.index)
        }
    }

    override fun getAdapter(): AbsRecyclerAdapter<UserInfo, ListModel<UserInfo>> {
        // The adapter gets singSelect as it stands when getAdapter is called.
        return SelectContactListAdapter(activity, singSelect)
    }

    override fun getDataSource(): IAsyncDataSource<ListModel<UserInfo>> {
        // A null or unmatched action falls through to ChooseContactDataSource below; every group
        // action unwraps groupId with !!, so it needs a "groupId" argument.
        if (null != action) {
            when (action!!) {
                "create_group" -> return ChooseContactDataSource()
                "send_card" -> return ChooseContactSelfDataSource()
                "invite_group_member" -> return GroupInviteDataSource(
                    groupId!!
                )
                "kick_group_member" -> return ChooseGroupFilterDataSource(
                    groupId!!, 3
                )
                "alter_group_member" -> return ChooseGroupFilterDataSource(
                    groupId!!, 4
                )
                "set_group_admin" -> return ChooseGroupFilterDataSource(
                    groupId!!, 1
                )
                "group_assignment" -> return ChooseGroupFilterDataSource(
                    groupId!!, 2
                )
            }
        }
        return ChooseContactDataSource()
    }

    override fun onInit() {
        funnyRefreshView.setEnabled(false)
        // This is false when the fragment has no arguments. itemClicked unwraps it with !!.
        singSelect = arguments?.getBoolean(IS_SING_SELECT, false) ?: false

        // Registers this fragment so onEndRefresh receives each refresh result.
        setOnStateChangeListener(this)
        groupId = arguments?.getString("groupId")
        action = arguments?.getString("action")
    }

    override fun getListData(): List<UserInfo>? {
        return allList
    }

    override fun getMvcHelper(funnyRefreshView: CoolRefreshView?): MVCHelper<ListModel<UserInfo>> {
        val helper = MVCCoolHelper<ListModel<UserInfo>>(funnyRefreshView)
        helper.setLoadViewFactory(null)
        return helper
    }

    fun filter(key: CharSequence?) {
        adapterList.clear()
        // A null or empty key restores the full list with the index bar and section titles; any
        // other key keeps contacts whose remark, or nickname when remark is null, contains it, so
        // key "An" keeps remark "Ann" with nickname "Bob".
        if (null == key || key.isEmpty()) {
            adapterList.addAll(allList)
            ViewUtils.show(indexBar)
            (adapter as SelectContactListAdapter).isShowTitle = true
        } else {
            ViewUtils.hide(indexBar)
            for (userInfo in allList) {
                val name = userInfo.remark ?: userInfo.nickname
                if (name!!.contains(key)) {
                    // Marks a contact that is already in selectList as selected in the filtered
                    // rows; other contacts keep their current flag.
                    if (selectList.contains(userInfo)) {
                        userInfo.isSelect = true
                    }
                    adapterList.add(userInfo)
                }
            }
            (adapter as SelectContactListAdapter).isShowTitle = false
        }
        adapter.notifyListDataChanged(adapterList, true)
    }

    protected override fun itemClicked(
        vh: AbsRecyclerAdapter.BaseViewHolder<*>?,
        position: Int
    ) {
        // During a search this is the filtered list, so position indexes the visible rows rather
        // than allList.
        val data =
            (adapter.getData() as ListModel<UserInfo>).list

        val userInfo = data[position]
        // Single-select mode reports only the clicked contact and leaves selectList unchanged.
        if (singSelect!!) {
            if (onSelectListener != null) {
                onSelectListener!!.onItemSelect(userInfo)
            }
        } else {
            // The row's isSelect flag decides the step: true adds the contact, false removes it if
            // present. The whole list is then reported after every click.
            if (userInfo.isSelect) {
                selectList.add(userInfo)
            } else if (selectList.contains(userInfo)) {
                selectList.remove(userInfo)
            }
            if (onSelectListener != null) {
                onSelectListener!!.onItemSelectList(selectList)
            }
        }
    }

    /** Number of rows the list shows now (the filtered count while searching). */
    fun shownCount(): Int = (adapter.getData() as ListModel<UserInfo>).list.size

    fun setSelectListener(selectListener: OnSelectListener) {
        onSelectListener = selectListener
    }

    interface OnSelectListener {
        fun onItemSelect(contacts: UserInfo)
        fun onItemSelectList(contactList: ArrayList<UserInfo>)
    }

    /**
     * Stays null until setSelectListener runs; until then clicks only update selectList.
     */
    private var onSelectListener: OnSelectListener? = null

    companion object {
        const val IS_SING_SELECT = "isSingSelect"
    }
}
