/*
 * Covers the group screens, mostly against the seeded group 30001. It covers creating a group, the
 * info page as owner and as member, renaming, the notice, a member's own group nickname as seen by
 * another member, pinning and dissolving, removing an admin, muting and kicking a member, and the
 * group list with its search. setUp signs in the default account, which sees the admin entry.
 * Tests that act as a plain member sign in again as 13800000002. Each test checks the screen
 * first, then the stored group field or member role through StandInData.
 */
package com.priviro.contacts

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.priviro.apistandin.StandInData
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.contacts.ui.group.CreateGroupActivity
import com.priviro.contacts.ui.group.GroupInfoActivity
import com.priviro.contacts.ui.group.GroupListActivity
import com.priviro.contacts.ui.group.GroupManagerActivity
import com.priviro.contacts.ui.group.GroupNameActivity
import com.priviro.contacts.ui.group.GroupNickActivity
import com.priviro.contacts.ui.group.GroupNoticeActivity
import com.priviro.contacts.ui.group.GroupUserInfoActivity
import com.priviro.contacts.ui.group.SetGroupAdminActivity
import com.priviro.contacts.ui.search.GroupSearchActivity
import com.valrinor.framework.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Create, info, rename, notice, own nickname, management, admins, a member's mute, the group list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class GroupTest {
    private val api get() = ContactsRun.api

    @Before
    fun setUp() {
        ContactsRun.signIn()
    }

    /**
     * Both steps read the latest dialog, so the text is matched only in the dialog shown most
     * recently, not in one that is no longer latest.
     */
    private fun dialogClick(text: String) {
        ContactsRun.waitUntil { ShadowDialog.getLatestDialog()?.let { ContactsRun.texts(it.window!!.decorView).contains(text) } == true }
        ContactsRun.clickText(ShadowDialog.getLatestDialog().window!!.decorView, text)
    }

    @Test
    fun createGroupRefusesAnEmptyNameThenOpensTheNewGroupsChat() {
        // The single friend goes in as an ArrayList extra under contactList, and becomes the new
        // group's member list.
        val friends = arrayListOf(UserInfo().apply { userId = "20002"; nickname = "李四"; photo = "" })
        val create = ContactsRun.launch(CreateGroupActivity::class.java, "contactList" to friends)
        // The first submit has no group name, so it must toast and leave the screen open.
        shadowOf(create).clickMenuItem(0)
        assertEquals("请输入群名称", ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)
        create.tvGroupName!!.setText("新球队")
        shadowOf(create).clickMenuItem(0)
        ContactsRun.waitUntil { create.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        // the new group's chat opens under the typed name (held in the field named photoPath)
        val chat = ContactsRun.nextStarted(create).data!!
        // The chat is opened by a URI whose query holds title and targetId. targetId is the new
        // group's id, which is used to read its stored name.
        assertEquals("新球队", chat.getQueryParameter("title"))
        assertEquals("新球队", StandInData.groupField(api, chat.getQueryParameter("targetId"), "name", null))
    }

    @Test
    fun groupInfoShowsTheGroupAndTheOwnersEntries() {
        // The default account opens 30001, which has two members, and sees the admin row. That row
        // opens the manager screen.
        val info = ContactsRun.launch(GroupInfoActivity::class.java, "groupId" to "30001")
        // The name and the member count are filled in separately, so each is awaited on its own.
        ContactsRun.waitUntil { info.findViewById<TextView>(R.id.tv_group_name)!!.text.toString() == "周末球队" }
        ContactsRun.waitUntil { info.findViewById<TextView>(R.id.tv_group_num)!!.text.toString() == "2" }
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.rl_group_admin)!!.visibility)
        info.findViewById<View>(R.id.rl_group_admin)!!.performClick()
        assertEquals(GroupManagerActivity::class.java.name, ContactsRun.nextStarted(info).component!!.className)
    }

    @Test
    fun memberLeavesFromTheGroupMenu() {
        // As 13800000002 the user is a plain member: the admin row is gone and the menu offers
        // leaving.
        ContactsRun.signIn("13800000002")
        val info = ContactsRun.launch(GroupInfoActivity::class.java, "groupId" to "30001")
        ContactsRun.waitUntil { info.findViewById<TextView>(R.id.tv_group_num)!!.text.toString() == "2" }
        assertEquals(View.GONE, info.findViewById<View>(R.id.rl_group_admin)!!.visibility)
        // Menu item 0 opens a dialog holding 退出群聊, and choosing it opens a second dialog to
        // confirm, so two dialogs are clicked in turn.
        shadowOf(info).clickMenuItem(0)
        dialogClick("退出群聊")
        dialogClick("确定")
        ContactsRun.waitUntil { info.isFinishing }
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast())
        // Role 0 after leaving is the same value the mute-and-kick test expects after a kick.
        assertEquals(0, StandInData.role(api, "30001", "20002"))
    }

    @Test
    fun renameRefusesEmptyTextAndSavesTheNewName() {
        // The extras give the screen the current name, the member ids as a comma-separated list
        // and the acting user's name.
        val rename = ContactsRun.launch(GroupNameActivity::class.java, "content" to "周末球队", "groupId" to "30001",
            "ids" to "20001,20002", "userName" to "张三")
        // The prefilled name is cleared, so the first save runs into the empty-text check.
        rename.findViewById<EditText>(R.id.et_group_name)!!.setText("")
        shadowOf(rename).clickMenuItem(101)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        rename.findViewById<EditText>(R.id.et_group_name)!!.setText("周日球队")
        shadowOf(rename).clickMenuItem(101)
        ContactsRun.waitUntil { rename.isFinishing }
        // The new name must both come back in the result's content extra and be stored as the
        // group's name.
        assertEquals("周日球队", shadowOf(rename).resultIntent.getStringExtra("content"))
        assertEquals("周日球队", StandInData.groupField(api, "30001", "name", null))
    }

    @Test
    fun savedNoticeIsReturnedToTheGroupInfo() {
        // The old notice, type notice and role 1 are passed in. The saved text is expected in the
        // result and in the stored notice field.
        val notice = ContactsRun.launch(GroupNoticeActivity::class.java, "type" to "notice", "content" to "每周六下午三点集合",
            "groupId" to "30001", "ids" to "20001,20002", "userName" to "张三", "role" to 1)
        notice.findViewById<EditText>(R.id.et_group_notice)!!.setText("改到周日")
        shadowOf(notice).clickMenuItem(101)
        ContactsRun.waitUntil { notice.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
        assertEquals("改到周日", shadowOf(notice).resultIntent.getStringExtra("content"))
        assertEquals("改到周日", StandInData.groupField(api, "30001", "notice", null))
    }

    @Test
    fun memberSetsTheirGroupNicknameAndAnotherMemberSeesIt() {
        ContactsRun.signIn("13800000002")
        val info = ContactsRun.launch(GroupInfoActivity::class.java, "groupId" to "30001")
        val nick = info.findViewById<TextView>(R.id.tv_my_nick)!!
        // The own-nickname row starts with the account's name. The edit screen is then built from
        // the intent that the row click started.
        ContactsRun.waitUntil { nick.text.toString() == "李四" }
        info.findViewById<View>(R.id.ll_my_nick)!!.performClick()
        val edit = org.robolectric.Robolectric.buildActivity(GroupNickActivity::class.java, ContactsRun.nextStarted(info)).setup().get()
        edit.findViewById<EditText>(R.id.et_group_name)!!.setText("四哥")
        shadowOf(edit).clickMenuItem(101)
        // The test waits both for the edit screen to finish and for the info page's nickname row
        // to change, so the info page must pick up the new nickname after the edit.
        ContactsRun.waitUntil { edit.isFinishing && nick.text.toString() == "四哥" }
        // the other member's group info lists 李四 by the new name
        ContactsRun.signIn("13800000001", fresh = false)
        val other = ContactsRun.launch(GroupInfoActivity::class.java, "groupId" to "30001")
        val members = other.findViewById<RecyclerView>(R.id.recycler_view)!!
        // the members follow the header: the last row is 李四 (the owner comes first)
        ContactsRun.waitUntil { members.scrollToPosition(members.adapter!!.itemCount - 1); ContactsRun.texts(members).contains("四哥") }
    }

    @Test
    fun managementPinsTheGroupAndDissolvesIt() {
        // ordNoticeTop 0 and forbidden 0 start both switches off, so checking the top switch is a
        // change that must be saved.
        val manager = ContactsRun.launch(GroupManagerActivity::class.java, "groupId" to "30001", "userName" to "张三",
            "groupName" to "周末球队", "ordNoticeTop" to "0", "forbidden" to "0")
        manager.findViewById<CompoundButton>(R.id.cb_msg_top)!!.isChecked = true
        ContactsRun.waitUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
        // Pinning is stored as isTop 1. Dissolving then has to remove group 30001 entirely, which
        // hasGroup checks.
        assertEquals("1", StandInData.groupField(api, "30001", "isTop", null))
        // The manager label is the dissolve trigger here, and it is confirmed through dialogClick.
        manager.findViewById<View>(R.id.tv_manager_label)!!.performClick()
        dialogClick("确定")
        ContactsRun.waitUntil { ShadowToast.getTextOfLatestToast() == "解散成功" }
        assertFalse(StandInData.hasGroup(api, "30001"))
    }

    @Test
    fun adminIsRemovedByALongPress() {
        // Role 2 is set for 20002 before the screen loads, so the admin list shows that row. After
        // removal the role must read 3.
        StandInData.setRole(api, "30001", "20002", 2)
        val admins = ContactsRun.launch(SetGroupAdminActivity::class.java, "groupId" to "30001", "userName" to "张三", "groupName" to "周末球队")
        val list = admins.findViewById<RecyclerView>(R.id.recycler_view)!!
        ContactsRun.waitUntil { ContactsRun.texts(list).contains("李四") }
        // A long press, not a plain click, is what asks to remove the admin.
        ContactsRun.clickRow(list, "李四", long = true)
        dialogClick("确定")
        ContactsRun.waitUntil { StandInData.role(api, "30001", "20002") == 3 }
    }

    @Test
    fun memberIsMutedUnmutedAndKicked() {
        // The member list is fetched straight from the API and written into GroupMemberDao before
        // the member screen opens, so that screen finds 20002 in it.
        val members = RetrofitHelper.api.groupMembers(Encryption.encryption(mapOf("groupId" to "30001"))).blockingFirst().data.list
        GroupMemberDao.instance.syncGroupMemberInfo("30001", members)
        val member = ContactsRun.launch(GroupUserInfoActivity::class.java, "userId" to "20002", "groupId" to "30001")
        val state = member.findViewById<TextView>(R.id.tv_forbidden_state)!!
        member.findViewById<View>(R.id.forbidden_layout)!!.performClick()
        // 禁言10分钟 must leave forbiddenUntil at a value other than the string 0. 解除禁言 must set it
        // back to 0 and empty the state text.
        dialogClick("禁言10分钟")
        ContactsRun.waitUntil { state.text.toString() == "禁言中" }
        assertNotEquals("0", StandInData.groupField(api, "30001", "forbiddenUntil", "20002"))
        member.findViewById<View>(R.id.forbidden_layout)!!.performClick()
        dialogClick("解除禁言")
        ContactsRun.waitUntil { state.text.toString() == "" }
        assertEquals("0", StandInData.groupField(api, "30001", "forbiddenUntil", "20002"))
        // Removing the member ends with role 0, the same value as leaving the group.
        member.findViewById<View>(R.id.remove_group_text)!!.performClick()
        dialogClick("确定")
        ContactsRun.waitUntil { member.isFinishing }
        assertEquals(0, StandInData.role(api, "30001", "20002"))
    }

    @Test
    fun groupListShowsMyGroupsAndTheSearchOpensTheChat() {
        val groups = ContactsRun.launch(GroupListActivity::class.java)
        val list = groups.findViewById<RecyclerView>(R.id.recycler_view)!!
        ContactsRun.waitUntil { ContactsRun.texts(list).contains("周末球队") }
        // Menu item 0 starts the group search. The search is then built from that exact intent, so
        // it gets the same extras.
        shadowOf(groups).clickMenuItem(0)
        val search = ContactsRun.nextStarted(groups)
        assertEquals(GroupSearchActivity::class.java.name, search.component!!.className)
        val found = org.robolectric.Robolectric.buildActivity(GroupSearchActivity::class.java, search).setup().get()
        val results = found.findViewById<RecyclerView>(R.id.recycler_view)!!
        found.findViewById<EditText>(R.id.et_search)!!.setText("周末")
        // The filter 周末 must leave exactly one row, and clicking that row opens the chat whose
        // targetId is 30001.
        ContactsRun.waitUntil { ContactsRun.texts(results) == listOf("周末球队") }
        ContactsRun.clickRow(results, "周末球队")
        assertEquals("30001", ContactsRun.nextStarted(found).data!!.getQueryParameter("targetId"))
    }
}
