/*
 * Robolectric tests of the contacts tab, the contact and group search screens, and the QR scanner.
 * setUp signs in 20001 and adds two friends to server state: the system account 10001 and Anna
 * (20005). The tab is hosted as a fragment in a CaptureActivity. The tests check its list order,
 * its local cache, its search and add buttons, and placeholder images for entries without a photo.
 * Intents the screens start are caught with ContactsRun.nextStarted and, where a test continues,
 * built into the next activity.
 */
package com.priviro.contacts

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.contacts.ui.group.GroupListActivity
import com.priviro.contacts.ui.search.GroupSearchActivity
import org.robolectric.Robolectric
import com.priviro.bc_base.entity.UserInfo
import com.priviro.contacts.ui.search.ContactSearchActivity
import com.priviro.contacts.ui.zxing.CaptureActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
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

/** The contacts tab (list, search button, add menu), searching contacts, the QR scanner. The tab lists the friends from the server, system accounts first, cached locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ContactsTabTest {

    @Before
    fun setUp() {
        ContactsRun.signIn()
        // With Anna, this gives three friends besides the seed's 李四, which the order and count
        // checks below rely on.
        StandInData.addFriend(ContactsRun.api, "10001", "系统通知", "13800000010", "20001")
        StandInData.addFriend(ContactsRun.api, "20005", "Anna", "13800000005", "20001")
    }

    @Test
    fun friendListPutsSystemAccountsFirstThenLettersAndIsCached() {
        // CaptureActivity serves only as a host. The fragment goes into android.R.id.content.
        val host = ContactsRun.launch(CaptureActivity::class.java)
        val tab = ContactFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The first wait is for the adapter's count. The second waits for bound rows, since the
        // count can reach four before the views show any text.
        ContactsRun.waitUntil { list.adapter != null && list.adapter!!.itemCount >= 4 }
        ContactsRun.waitUntil { ContactsRun.texts(list).size >= 4 }
        // header "群聊", then 系统通知 (no letter), then A: Anna, L: 李四
        assertEquals(listOf("群聊", "系统通知", "A", "Anna", "L", "李四"), ContactsRun.texts(list).take(6))
        // Anna found in GroupMemberDao shows that the loaded list was written to the local cache.
        assertNotNull(GroupMemberDao.instance.findMemberById("20005"))

        // search button: the loaded friends go to the search screen
        tab.view!!.findViewById<View>(R.id.iv_search)!!.performClick()
        val search = ContactsRun.nextStarted(host)
        assertEquals(ContactSearchActivity::class.java.name, search.component!!.className)
        // Three contacts: 系统通知, Anna and 李四. The header and letter rows are not passed on.
        assertEquals(3, search.getParcelableArrayListExtra<UserInfo>("contactsList")!!.size)
        // add menu: 发起群聊 opens the chooser for a new group
        tab.view!!.findViewById<View>(R.id.iv_add)!!.performClick()
        ContactsRun.waitUntil { ShadowDialog.getLatestDialog() != null }
        ContactsRun.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "发起群聊")
        // The add menu's item opens the chooser with the create_group action that ChooseFriendTest
        // covers.
        assertEquals("create_group", ContactsRun.nextStarted(host).getStringExtra("action"))
    }

    @Test
    fun friendAndGroupWithoutPhotoShowThePlaceholder() {
        // an account registered without a photo (跳过), befriended, and a group created without an avatar
        val api = RetrofitHelper.api
        // register needs the SMS code recorded for this phone and type 1, so sendCode goes first.
        // No photo is sent at registration.
        api.sendCode(Encryption.encryption(mapOf("phone" to "13900000007", "type" to 1))).blockingFirst()
        val uid = api.register(Encryption.encryption(mapOf("phone" to "13900000007", "password" to "abc123", "nickname" to "Kate",
            "code" to ContactsRun.api.state.smsCode("13900000007", 1)))).blockingFirst().data.get("uid").asString
        // Both calls run as 20001, so Kate becomes 20001's friend and the group is created with
        // Kate and without an avatar.
        api.addFriend(Encryption.encryption(mapOf("cuid" to uid))).blockingFirst()
        api.createGroup(Encryption.encryption(mapOf("groupName" to "无图群", "userName" to "张三", "uids" to uid))).blockingFirst()
        // Waits until the list shows the text, then asserts that the row's iv_header has a
        // drawable even without a photo.
        fun placeholderShown(list: View?, text: String) {
            ContactsRun.waitUntil { ContactsRun.texts(list!!).contains(text) }
            assertNotNull(ContactsRun.row(list!!, text).findViewById<ImageView>(R.id.iv_header)!!.drawable)
        }

        val host = ContactsRun.launch(CaptureActivity::class.java)
        val tab = ContactFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        placeholderShown(tab.view!!.findViewById(R.id.recycler_view), "Kate")
        tab.view!!.findViewById<View>(R.id.iv_search)!!.performClick()
        // The tab's own started intent is built into the search screen, so it receives the friend
        // list the tab put in it.
        val search = Robolectric.buildActivity(ContactSearchActivity::class.java, ContactsRun.nextStarted(host)).setup().get()
        search.findViewById<EditText>(R.id.et_search)!!.setText("Ka")
        placeholderShown(search.findViewById(R.id.recycler_view), "Kate")

        val groups = ContactsRun.launch(GroupListActivity::class.java)
        placeholderShown(groups.findViewById(R.id.recycler_view), "无图群")
        // Menu item 0 of the group list starts the group search, caught the same way as the
        // contact search.
        shadowOf(groups).clickMenuItem(0)
        val found = Robolectric.buildActivity(GroupSearchActivity::class.java, ContactsRun.nextStarted(groups)).setup().get()
        found.findViewById<EditText>(R.id.et_search)!!.setText("无图")
        placeholderShown(found.findViewById(R.id.recycler_view), "无图群")
    }

    @Test
    fun searchMatchesNicknameOrRemarkAndOpensTheDetails() {
        // Bob has the remark 老王, so a search for "老" can match him only through the remark.
        val friends = arrayListOf(UserInfo().apply { userId = "20002"; nickname = "李四"; photo = "" },
            UserInfo().apply { userId = "20004"; nickname = "Bob"; remark = "老王"; photo = "" })
        val search = ContactsRun.launch(ContactSearchActivity::class.java, "contactsList" to friends)
        val list = search.findViewById<RecyclerView>(R.id.recycler_view)!!
        search.findViewById<EditText>(R.id.et_search)!!.setText("老")
        // The list equals exactly ["老王"], so Bob matched by remark and his row shows the remark
        // instead of the nickname.
        ContactsRun.waitUntil { ContactsRun.texts(list) == listOf("老王") }
        search.findViewById<EditText>(R.id.et_search)!!.setText("李")
        ContactsRun.waitUntil { ContactsRun.texts(list) == listOf("李四") }
        ContactsRun.clickRow(list, "李四")
        // Clicking a result starts a details screen with the friend's id as "userId".
        assertEquals("20002", ContactsRun.nextStarted(search).getStringExtra("userId"))
    }

    @Test
    fun scannerHandsBackTheCode() {
        val scan = ContactsRun.launch(CaptureActivity::class.java)
        // The code is typed into et_code rather than scanned, and menu item 0 hands it back.
        scan.findViewById<EditText>(R.id.et_code)!!.setText("http://app.example/?source=priviro&type=1&id=20002")
        shadowOf(scan).clickMenuItem(0)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        // The result string comes back exactly as entered.
        assertEquals("http://app.example/?source=priviro&type=1&id=20002", shadowOf(scan).resultIntent.getStringExtra("result"))
    }
}
