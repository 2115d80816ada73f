/*
 * Exercises the friend screens against the API data that StandInData seeds and reads back. It
 * covers adding a friend with a remark, finding a member by phone, a friend's details and remark,
 * the message reminder, and block, report and delete from the more-settings screen. setUp signs in
 * before each test and adds 20003 through StandInData.addFriend, so the add and phone-search tests
 * have a member to work with. Assertions check both what the screen does (toasts, started intents,
 * results, finishing) and the stored relation field, so a screen that behaves right but saves
 * nothing still fails.
 */
package com.priviro.contacts

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import com.priviro.apistandin.StandInData
import com.priviro.bc_base.entity.User
import com.priviro.contacts.ui.friend.AddFriendActivity
import com.priviro.contacts.ui.friend.MoreSettingActivity
import com.priviro.contacts.ui.friend.PhoneSearchFriendActivity
import com.priviro.contacts.ui.friend.UserDetailsActivity
import com.priviro.contacts.ui.friend.UserRemarkActivity
import com.priviro.contacts.ui.report.ReportOtherActivity
import com.valrinor.framework.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Add a friend (with a remark, or found by phone), details, remark, message reminder, block/delete/report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FriendsTest {
    /**
     * A getter, so each use reads ContactsRun.api at that moment rather than a value captured when
     * the test object is built.
     */
    private val api get() = ContactsRun.api

    @Before
    fun setUp() {
        ContactsRun.signIn()
        // 20003 with phone 13800000003 is the member the phone search looks up and the one the add
        // test's remark is stored against.
        StandInData.addFriend(api, "20003", "王五", "13800000003", null)
    }

    @Test
    fun addFriendSendsTheRemarkAndOpensTheDetails() {
        // Only the id and nickname are set. The nickname is expected back as the prefilled text of
        // the remark field.
        val stranger = User().apply { userId = "20003"; nickname = "王五" }
        val add = ContactsRun.launch(AddFriendActivity::class.java, "userInfo" to stranger)
        assertEquals("王五", add.findViewById<EditText>(R.id.et_nick_name)!!.text.toString())
        add.findViewById<EditText>(R.id.et_nick_name)!!.setText("小王")
        // Menu item 0 submits. Three outcomes are then required together: the details screen is
        // started for 20003, this screen is finishing, and the remark is stored on the relation
        // from 20001 to 20003.
        shadowOf(add).clickMenuItem(0)
        val details = ContactsRun.nextStarted(add)
        assertEquals(UserDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("20003", details.getStringExtra("userId"))
        assertTrue(add.isFinishing)
        assertEquals("小王", StandInData.relationField(api, "20001", "20003", "remark"))
    }

    @Test
    fun phoneSearchFindsTheMemberAndRefusesAnEmptyNumber() {
        val search = ContactsRun.launch(PhoneSearchFriendActivity::class.java)
        // With the phone field still empty, the submit must only show the prompt toast.
        shadowOf(search).clickMenuItem(0)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        search.findViewById<EditText>(R.id.et_phone)!!.setText("13800000003")
        shadowOf(search).clickMenuItem(0)
        // a screen started meanwhile by other work is passed over
        var details = ContactsRun.nextStarted(search)
        // Intents are taken in order until one targets the details screen, and only that one's
        // userId is checked.
        while (details.component?.className != UserDetailsActivity::class.java.name) details = ContactsRun.nextStarted(search)
        assertEquals("20003", details.getStringExtra("userId"))
    }

    @Test
    fun detailsOfAFriendOfferFriendOptionsAndTheRemarkIsSaved() {
        // The assertions below require 20002 to be a friend: the friend options are shown and the
        // add button is hidden.
        val details = ContactsRun.launch(UserDetailsActivity::class.java, "userId" to "20002")
        // The name appears only after loading, so the visibility checks run only once it is on
        // screen.
        ContactsRun.waitUntil { ContactsRun.texts(details.window.decorView).contains("李四") }
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.ll_friend_layout)!!.visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.btn_add_friend)!!.visibility)
        details.findViewById<View>(R.id.tv_remark)!!.performClick()
        assertEquals(UserRemarkActivity::class.java.name, ContactsRun.nextStarted(details).component!!.className)

        // The remark screen is launched on its own, with an empty starting remark, so that its
        // save can be driven directly instead of through the intent just checked.
        val remark = ContactsRun.launch(UserRemarkActivity::class.java, "userId" to "20002", "remark" to "")
        remark.findViewById<EditText>(R.id.et_remark)!!.setText("老李")
        // Clicking menu item 101 must finish the screen with RESULT_OK and store the new remark on
        // the relation from 20001 to 20002.
        shadowOf(remark).clickMenuItem(101)
        ContactsRun.waitUntil { remark.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(remark).resultCode)
        assertEquals("老李", StandInData.relationField(api, "20001", "20002", "remark"))
    }

    @Test
    fun messageReminderOfAFriendIsSetFromTheDetails() {
        val details = ContactsRun.launch(UserDetailsActivity::class.java, "userId" to "20002")
        val state = details.findViewById<android.widget.TextView>(R.id.system_notice_state)!!
        // The state must first read 开. Waiting for that makes sure the later 关闭8小时 text comes from
        // the click and not from the initial load.
        ContactsRun.waitUntil { state.text.toString() == "开" }
        details.findViewById<View>(R.id.rl_system_notice)!!.performClick()
        // The option dialog is built after the click, so the test waits for a dialog holding the
        // option before clicking it.
        ContactsRun.waitUntil { ShadowDialog.getLatestDialog()?.let { ContactsRun.texts(it.window!!.decorView).contains("8小时内不提醒") } == true }
        ContactsRun.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "8小时内不提醒")
        ContactsRun.waitUntil { state.text.toString() == "关闭8小时" }
    }

    @Test
    fun moreSettingsBlocksReportsAndDeletes() {
        // is_block 0 starts the checkbox unchecked, so checking it is a change that the screen
        // must save.
        val more = ContactsRun.launch(MoreSettingActivity::class.java, "userId" to "20002", "is_block" to 0)
        more.findViewById<CompoundButton>(R.id.cb_black)!!.isChecked = true
        ContactsRun.waitUntil { ShadowToast.getTextOfLatestToast() == "设置成功" }
        // A blocked relation is stored with the string 1 in its block field.
        assertEquals("1", StandInData.relationField(api, "20001", "20002", "block"))

        more.findViewById<View>(R.id.tv_report)!!.performClick()
        ContactsRun.waitUntil { ShadowDialog.getLatestDialog() != null }
        ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.report_listView)!!.performItemClick(null, 1, 1) // 广告骚扰
        ContactsRun.waitUntil { ShadowToast.getTextOfLatestToast() == "举报成功" }
        // Exactly one report must be recorded after list position 1 is chosen.
        assertEquals(1, StandInData.reportCount(api))

        more.findViewById<View>(R.id.tv_delete_friend)!!.performClick()
        // Delete asks for confirmation. The screen finishes, and the friend relation is gone, only
        // after 确定 is clicked.
        ContactsRun.clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        ContactsRun.waitUntil { more.isFinishing }
        assertFalse(StandInData.isFriend(api, "20001", "20002"))
    }

    @Test
    fun reportWithFreeTextReturnsTheTrimmedText() {
        val other = ContactsRun.launch(ReportOtherActivity::class.java)
        // The text is padded with spaces on both sides, so the result proves it is trimmed.
        other.findViewById<EditText>(R.id.et_report)!!.setText("  冒充他人  ")
        shadowOf(other).clickMenuItem(0)
        assertEquals("冒充他人", shadowOf(other).resultIntent.getStringExtra("report_content"))
    }
}
