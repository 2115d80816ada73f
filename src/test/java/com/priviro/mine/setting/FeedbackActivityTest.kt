/*
 * Checks the feedback screen. Commit refuses empty content and then an empty phone number. A
 * filled form with an album picture sends content, phone and the uploaded picture's URL to the
 * API, then the screen closes. received reads what the API's state object has recorded, so the
 * test sees exactly what reached it.
 */
package com.priviro.mine.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.priviro.bc_base.view.PictureDialogFragment
import com.priviro.mine.MineTestBase
import com.priviro.mine.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest : MineTestBase() {

    /**
     * Reads the private feedback list of the API's state object by reflection; it stays empty
     * until a submission succeeds.
     */
    @Suppress("UNCHECKED_CAST")
    private fun received(): List<JsonObject> =
        standIn.state.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(standIn.state) as List<JsonObject>

    @Test
    fun feedbackNeedsContentAndPhoneAndSendsThePictureItUploads() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val feedback = open(host, "/mine/feedback_activity", FeedbackActivity::class.java)
        feedback.v<TextView>(R.id.btn_commit).performClick()
        // Content is checked before the phone number: with both empty, the content toast shows.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        feedback.v<EditText>(R.id.et_content).setText("聊天记录加载慢")
        feedback.v<TextView>(R.id.btn_commit).performClick()
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast())
        // Neither refused tap reached the API.
        assertTrue(received().isEmpty())

        // A picture from the album (no crop) is uploaded first; its URL goes with the feedback.
        shadowOf(feedback.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        feedback.v<TextView>(R.id.tv_select_picture).performClick()
        idle()
        val picture = feedback.supportFragmentManager.fragments.filterIsInstance<PictureDialogFragment>().single()
        val file = File(feedback.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(7, 8, 9)) }
        // The dialog is handed a pick result directly, carrying a file URI to a three-byte cache
        // file, as the album would return it.
        picture.onActivityResult(PictureDialogFragment.PICK_PHOTO, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        feedback.v<EditText>(R.id.et_phone).setText("13800000001")
        feedback.v<TextView>(R.id.btn_commit).performClick()
        idle()

        // single fails unless exactly one submission arrived.
        val sent = received().single()
        assertEquals("聊天记录加载慢", sent.get("content").asString)
        assertEquals("13800000001", sent.get("phone").asString)
        val url = sent.get("imageUrl").asString
        // The URL points under the API's files path, showing the picture was uploaded before the
        // feedback was sent.
        assertTrue(url, url.startsWith(standIn.baseUrl() + "files/"))
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
    }
}
