/*
 * Robolectric tests of ChooseFriendActivity, launched for group 30001 with a different action
 * extra each time after ContactsRun.signIn resets state and signs in 20001. choose() launches the
 * chooser and waits for 李四's row. confirm() clicks menu item 0, then "确定" in the latest dialog.
 * The kick and admin tests check the toast and the member's role, read back through
 * StandInData.role. The card test reads the result intent. The new-group test checks the next
 * started activity and its contactList extra.
 */
package com.priviro.contacts

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.priviro.apistandin.StandInData
import com.priviro.bc_base.entity.UserInfo
import com.priviro.contacts.ui.choose.ChooseFriendActivity
import com.priviro.contacts.ui.group.CreateGroupActivity
import com.valrinor.framework.TestApp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** One chooser for every action its callers pass (kick, set admins, card, new group). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ChooseFriendTest {
    /**
     * A getter, so each use reads ContactsRun.api again rather than keeping the instance from
     * construction.
     */
    private val api get() = ContactsRun.api

    @Before
    fun setUp() {
        ContactsRun.signIn()
    }

    /**
     * All tests share the group id, user name and group name; only the action differs.
     */
    private fun choose(action: String): Pair<ChooseFriendActivity, RecyclerView> {
        val chooser = ContactsRun.launch(ChooseFriendActivity::class.java, "action" to action, "groupId" to "30001",
            "userName" to "张三", "groupName" to "周末球队")
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list loads asynchronously. Waiting for 李四 ensures the row to click has been bound.
        ContactsRun.waitUntil { ContactsRun.texts(list).contains("李四") }
        return chooser to list
    }

    private fun confirm(chooser: Activity) {
        // Menu item 0 opens a confirmation dialog, and its "确定" button is clicked through the
        // dialog's decor view.
        shadowOf(chooser).clickMenuItem(0)
        ContactsRun.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
    }

    @Test
    fun kickRemovesTheChosenMember() {
        val (chooser, list) = choose("kick_group_member")
        ContactsRun.clickRow(list, "李四")
        confirm(chooser)
        ContactsRun.waitUntil { chooser.isFinishing }
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast())
        // Role 0 for 20002 in 30001 after the kick, read from server state.
        assertEquals(0, StandInData.role(api, "30001", "20002"))
    }

    @Test
    fun setAdminMakesTheChosenMemberAnAdmin() {
        val (chooser, list) = choose("set_group_admin")
        ContactsRun.clickRow(list, "李四")
        confirm(chooser)
        ContactsRun.waitUntil { chooser.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        // Role 2 after the admin action.
        assertEquals(2, StandInData.role(api, "30001", "20002"))
    }

    @Test
    fun cardActionReturnsThePickedContact() {
        val (chooser, list) = choose("send_card")
        ContactsRun.clickRow(list, "李四")
        // The contact is returned as a RongIM UserInfo under "contact" right after the row click,
        // with no confirm step.
        val card = shadowOf(chooser).resultIntent.getParcelableExtra<io.rong.imlib.model.UserInfo>("contact")!!
        assertEquals("20002", card.userId)
    }

    @Test
    fun newGroupGoesOnWithTheChosenFriends() {
        val (chooser, list) = choose("create_group")
        ContactsRun.clickRow(list, "李四")
        // For create_group the menu goes straight to the next screen, with no dialog in between.
        shadowOf(chooser).clickMenuItem(0)
        val next = ContactsRun.nextStarted(chooser)
        assertEquals(CreateGroupActivity::class.java.name, next.component!!.className)
        // contactList carries exactly the one chosen friend.
        assertEquals(listOf("20002"), next.getParcelableArrayListExtra<UserInfo>("contactList")!!.map { it.userId })
    }
}
