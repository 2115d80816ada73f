package com.priviro.contacts

import android.support.v7.widget.RecyclerView
import com.priviro.apistandin.StandInData
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.valrinor.framework.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Issue 8: the contacts tab lists the friends from the server, system accounts first, cached locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ContactsTabTest {

    @Before
    fun setUp() {
        ContactsRun.signIn()
        StandInData.addFriend(ContactsRun.api, "10001", "系统通知", "13800000010", "20001")
        StandInData.addFriend(ContactsRun.api, "20005", "Anna", "13800000005", "20001")
    }

    @Test
    fun friendListPutsSystemAccountsFirstThenLettersAndIsCached() {
        val host = ContactsRun.launch(com.priviro.contacts.ui.zxing.CaptureActivity::class.java)
        val tab = ContactFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        ContactsRun.waitUntil { list.adapter != null && list.adapter!!.itemCount >= 4 }
        ContactsRun.waitUntil { ContactsRun.texts(list).size >= 4 }
        // header "群聊", then 系统通知 (no letter), then A: Anna, L: 李四
        assertEquals(listOf("群聊", "系统通知", "A", "Anna", "L", "李四"), ContactsRun.texts(list).take(6))
        assertNotNull(GroupMemberDao.instance.findMemberById("20005"))
    }
}
