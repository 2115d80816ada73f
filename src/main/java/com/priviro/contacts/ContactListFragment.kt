/*
 * Hosts the friend list inside the framework's index-bar fragment. ContactDataSource loads a
 * ListModel and SelectContactListAdapter renders its list. When a refresh ends, the model's index
 * letters go to the index bar and its list goes to an optional listener. onInit registers two
 * EventBus2 keys whose events call refresh(), and onDestroy unregisters the same keys. A header
 * row opens the group list, and tapping a contact opens its details screen.
 */
package com.priviro.contacts

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.contacts.adapter.SelectContactListAdapter
import com.priviro.contacts.datasource.ContactDataSource
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.valrinor.framework.abs.BaseIndexBarFragment
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.MVCHelper
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener
import com.valrinor.framework.ui.helper.MVCCoolHelper
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer

/**
 * 通讯录列表: the friend list of the contacts tab with its letter index. The system accounts
 * (ids starting with "1") come first, as ContactDataSource orders them. A change of friends
 * (added, removed, renamed) reloads it.
 */
class ContactListFragment : BaseIndexBarFragment<Contacts, ListModel<Contacts>>(),
    OnRefreshEndListener<ListModel<Contacts>>, Observer<String> {

    interface OnLoadDoneListener {
        fun onloadDone(contactList: List<Contacts>)
    }

    /**
     * Stays null until setLoadDoneListener is called; until then, finished loads notify nobody.
     */
    private var loadDoneListener: OnLoadDoneListener? = null

    fun setLoadDoneListener(listener: OnLoadDoneListener) {
        loadDoneListener = listener
    }

    override fun onInit() {
        // This fragment implements OnRefreshEndListener, so refresh results arrive in onEndRefresh
        // below.
        setOnStateChangeListener(this)
        // Both keys lead to the same refresh in onEvent. onDestroy unregisters exactly these two
        // keys, so a new key must be added in both places.
        EventBus2.getInstance().register("update_friend_list", this)
        EventBus2.getInstance().register("delete_friend_list", this)
    }

    override fun getMvcHelper(funnyRefreshView: CoolRefreshView?): MVCHelper<ListModel<Contacts>> {
        return MVCCoolHelper<ListModel<Contacts>>(funnyRefreshView)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAdapter(): AbsRecyclerAdapter<Contacts, ListModel<Contacts>> {
        // Rows are plain contacts: single-select mode hides the selection marker.
        return SelectContactListAdapter(activity, true) as AbsRecyclerAdapter<Contacts, ListModel<Contacts>>
    }

    override fun getDataSource(): IAsyncDataSource<ListModel<Contacts>> = ContactDataSource()

    override fun addHeadViews(adapter: AbsRecyclerAdapter<Contacts, ListModel<Contacts>>?) {
        val groups = View.inflate(activity, R.layout.head_layout_contact, null)
        // The !! throws if head_layout_contact has no tv_group_list view.
        groups.findViewById<TextView>(R.id.tv_group_list)!!.setOnClickListener {
            ARouter.getInstance().build("/contacts/group_list_activity").navigation()
        }
        adapter?.addHeaderView(groups)
    }

    override fun getListData(): List<Contacts>? = adapter.getData().list

    override fun onEndRefresh(adapter: IDataAdapter<ListModel<Contacts>>?, result: ListModel<Contacts>?) {
        // A null result leaves the index bar and the listener untouched, so the last letters shown
        // stay in place.
        if (result != null) {
            indexBar.setLetters(result.index)
            loadDoneListener?.onloadDone(result.list)
        }
    }

    override fun itemClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        val contact = adapter.getData().list[position]
        // The display name prefers the remark and falls back to the nickname only when the remark
        // is null.
        ARouter.getInstance()
            .build("/contacts/userInfo_details_activity")
            .withString("userId", contact.userId)
            .withString("userName", contact.remark ?: contact.nickname)
            .navigation()
    }

    override fun onEvent(key: String?, value: String?) {
        // Key and value are ignored: any event on either registered key reloads the whole list.
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().unregister("update_friend_list", this)
        EventBus2.getInstance().unregister("delete_friend_list", this)
    }
}
