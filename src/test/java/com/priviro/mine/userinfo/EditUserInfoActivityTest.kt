/*
 * Edits the nickname and signature through the edit screen opened from the profile. Each save is
 * checked on the server, in the app's user, in the IM user cache, and in the profile through the
 * returned result. save fills the text and lets the screen build its menu into a RoboMenu. It taps
 * the item with id 101 only if the screen added it.
 */
package com.priviro.mine.userinfo

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.util.AppConfig
import com.priviro.mine.MineTestBase
import com.priviro.mine.R
import io.rong.imkit.userInfoCache.RongUserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class EditUserInfoActivityTest : MineTestBase() {

    /**
     * Reads user 20001 back from the API with an encrypted request, to check what was saved.
     */
    private fun serverUser() = RetrofitHelper.api.getUserInfo(Encryption.encryption(mapOf("cuid" to "20001"))).blockingFirst().data

    /** Types [text] and taps "保存" if the screen offers it; returns whether it did. */
    private fun save(edit: EditUserInfoActivity, text: String): Boolean {
        edit.v<EditText>(R.id.et_content).setText(text)
        val menu = RoboMenu(edit)
        edit.onPrepareOptionsMenu(menu)
        // No item 101 means the screen offers no save for this text.
        val item = menu.findItem(101) ?: return false
        edit.onOptionsItemSelected(item)
        idle()
        return true
    }

    @Test
    fun nicknameAndSignatureAreSavedAndReturned() {
        val profile = org.robolectric.Robolectric.buildActivity(Activity::class.java).setup().get()
        val info = open(profile, "/mine/user_info_activity", UserInfoActivity::class.java)

        info.v<android.view.View>(R.id.ll_nick_name).performClick()
        // Peeked, not taken, so start can still consume the same start below; the intent is needed
        // later to deliver the result.
        val request = shadowOf(info).peekNextStartedActivityForResult().intent
        val nick = start(info, EditUserInfoActivity::class.java)
        assertEquals("张三", nick.v<EditText>(R.id.et_content).text.toString())
        // Unchanged text offers no save; the name stops at 15 characters, then symbols are dropped.
        assertTrue(!save(nick, "张三"))
        assertTrue(save(nick, "王五!@# 1234567890abcdefg"))
        // The first 15 characters are the two Chinese ones, "!@#", a space and 1 to 9; dropping
        // the four symbols leaves 11 characters.
        assertEquals("王五123456789", serverUser().nickname)
        assertEquals("王五123456789", AppConfig.instance.getUser().nickname)
        assertEquals("王五123456789", RongUserInfoManager.getInstance().getUserInfo("20001").name)
        val result = shadowOf(nick).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(nick).resultCode)
        // Delivering the edit screen's result to the profile is what updates its nickname row.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, result)
        assertEquals("王五123456789", info.v<TextView>(R.id.tv_nick_name).text.toString())

        info.v<android.view.View>(R.id.ll_signature).performClick()
        val signature = start(info, EditUserInfoActivity::class.java)
        assertEquals("56", signature.v<TextView>(R.id.tv_text_count).text.toString())
        assertTrue(save(signature, "周末约球"))
        assertEquals("周末约球", serverUser().introduction)
        // A successful save closes the edit screen.
        assertTrue(signature.isFinishing)
    }
}
