/*
 * Opens the service centre from a plain host activity and checks its three rows: the support chat
 * link, the answers page in the web view screen, and the phone row once calling is permitted.
 */
package com.priviro.mine

import android.Manifest
import android.app.Activity
import android.widget.TextView
import com.priviro.bc_base.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServiceCenterActivityTest : MineTestBase() {

    @Test
    fun serviceCentreOpensSupportChatAnswersAndPhone() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val centre = open(host, "/mine/service_center_activity", ServiceCenterActivity::class.java)

        centre.v<TextView>(R.id.tv_customer).performClick()
        val chat = shadowOf(centre).nextStartedActivity.data!!
        // The chat is a rong-scheme URI for a private conversation with target id 1 and a title
        // parameter.
        assertEquals("rong", chat.scheme)
        assertEquals("/conversation/private", chat.path)
        assertEquals("1", chat.getQueryParameter("targetId"))
        assertEquals("系统消息", chat.getQueryParameter("title"))

        centre.v<TextView>(R.id.tv_question).performClick()
        val answers = shadowOf(centre).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, answers.component!!.className)
        assertEquals("问题答疑", answers.getStringExtra("title"))
        // The answers page is passed as content to the web view screen, so a phrase from it is
        // enough to identify it.
        assertTrue(answers.getStringExtra("content")!!.contains("忘记密码"))

        // The permission is granted first; the phone row is then expected to show the number as a
        // toast.
        shadowOf(centre.application).grantPermissions(Manifest.permission.CALL_PHONE)
        centre.v<TextView>(R.id.tv_customer_phone).performClick()
        assertEquals("400-000-0000", ShadowToast.getTextOfLatestToast())
    }
}
