/*
 * Robolectric tests of SendPostingActivity's send action, which they trigger by calling
 * onOptionsItemSelected with a RoboMenuItem. One test leaves the title empty and expects a toast
 * and no dialog. The other picks a picture through the PictureDialog1Fragment sheet and confirms
 * the dialog. It waits for the activity to finish, then reads the feed from the API to check that
 * the picture was uploaded with the post. Both tests keep the controller and destroy the activity
 * at the end.
 */
package com.priviro.circle.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.priviro.circle.CircleStandIn
import com.priviro.contacts.R
import com.priviro.contacts.view.PictureDialog1Fragment
import com.valrinor.framework.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SendPostingActivityTest {

    @Test
    fun postWithoutTitleIsRefused() {
        CircleStandIn.login("20001")
        // The controller is kept, not only the activity, so the test can pause, stop and destroy
        // it afterwards.
        val screen = Robolectric.buildActivity(SendPostingActivity::class.java).setup()
        val activity = screen.get()
        (activity.findViewById<View>(R.id.tv_content) as EditText).setText("内容")
        // A default RoboMenuItem is enough to reach the send path here, as the toast assertion
        // shows.
        activity.onOptionsItemSelected(RoboMenuItem())
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        // No dialog means the post was refused before any confirmation was offered.
        assertNull(ShadowDialog.getLatestDialog())
        // its window goes, so no layout pass of it is left for the next test's setup
        screen.pause().stop().destroy()
    }

    @Test
    fun postWithAPictureUploadsItFirst() {
        CircleStandIn.login("20001")
        val screen = Robolectric.buildActivity(SendPostingActivity::class.java).setup()
        val activity = screen.get()
        (activity.findViewById<View>(R.id.tv_title) as EditText).setText("新帖")
        (activity.findViewById<View>(R.id.tv_content) as EditText).setText("来看看")
        // the add cell opens the picture sheet; a gallery pick comes back as one picture
        val grid = activity.findViewById<View>(R.id.rv_image) as RecyclerView
        CircleStandIn.layOut(grid)
        // With no picture chosen yet, position 0 is the add cell.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The sheet is added under the tag "TipDialog" and appears only once the looper has run.
        CircleStandIn.await { activity.supportFragmentManager.findFragmentByTag("TipDialog") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("TipDialog") as PictureDialog1Fragment
        // A temp file with three bytes gives the pick a real file to upload.
        val picture = File.createTempFile("pick", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Calls the sheet's result handler directly with PICK_PHOTOS and the file's Uri, as a
        // gallery pick would return them.
        sheet.onActivityResult(PictureDialog1Fragment.PICK_PHOTOS, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Two cells: the picked picture plus the add cell.
        assertEquals(2, grid.adapter!!.itemCount)

        activity.onOptionsItemSelected(RoboMenuItem())
        // Confirming starts the upload and the post. The activity finishes once they succeed,
        // which the next wait relies on.
        CircleStandIn.clickDialogButton("确定")
        CircleStandIn.await { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val posted = com.priviro.bc_base.http.RetrofitHelper.api.getDynamics(com.priviro.bc_base.http.Encryption.encryption(mapOf("type" to "1")))
                .blockingFirst().data.first { it.title == "新帖" }
        assertEquals("来看看", posted.content)
        // imgs beginning with the URL in the system property priviro.api.url shows that the stored
        // path came from the upload, not from the local file Uri.
        assertTrue(posted.imgs.startsWith(System.getProperty("priviro.api.url")))
        screen.pause().stop().destroy()
    }
}
