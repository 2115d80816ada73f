/*
 * Hosts a contact list and a search shortcut. A ContactListFragment is placed into fl_content and
 * reports its loaded contacts back through onloadDone, and the search button passes that list to
 * the search screen. The add button opens a MenuDialogFragment, and no presenter is used.
 */
package com.priviro.contacts

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.contacts.databinding.FragmentContactBinding
import com.valrinor.framework.abs.contract.BaseContract

@Route(path = "/contacts/contacts_fragment")
class ContactFragment : com.valrinor.framework.abs.AbsV4Fragment<BaseContract.BasePresenter>(), ContactListFragment.OnLoadDoneListener {
    private val binding: FragmentContactBinding by lazy {
        this.rootDataBinding as FragmentContactBinding
    }
    /**
     * Holds a copy of the last list the child reported, replaced by clear then addAll. It stays
     * empty until the first load completes, so a search opened earlier gets an empty list.
     */
    private val contactsList = ArrayList<Contacts>()

    override fun onloadDone(contactList: List<Contacts>) {
        contactsList.clear()
        contactsList.addAll(contactList)
    }

    override fun initialize() {
        ContactListFragment().apply {
            setLoadDoneListener(this@ContactFragment)
            this@ContactFragment.addFragment(this, R.id.fl_content)
        }
        binding.ivAdd.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               com.priviro.bc_base.view.MenuDialogFragment().show(fragmentManager)
            }
        })
        binding.ivSearch.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Sends the cached contacts as a parcelable list under the key contactsList.
                ARouter.getInstance().build("/contacts/contact_search_activity")
                        .withParcelableArrayList("contactsList",contactsList).navigation()
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_contact
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
