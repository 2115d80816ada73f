/*
 * Opens the picture preview for an image message with only a remote uri and checks that its back
 * button finishes the activity.
 */
package com.priviro.im.activity

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.priviro.im.R
import io.rong.message.ImageMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PicturePreviewActivityTest {

    @Test
    fun previewOfACollectedPictureClosesWithItsBackButton() {
        val image = ImageMessage()
        image.remoteUri = Uri.parse("http://127.0.0.1:1/files/group_30001.png")
        // The ImageMessage travels as a parcelable extra under the key "message".
        val intent = Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity::class.java).putExtra("message", image)
        val preview = Robolectric.buildActivity(PicturePreviewActivity::class.java, intent).setup().get()
        preview.findViewById<ImageView>(R.id.img_back)!!.performClick()
        assertTrue(preview.isFinishing)
    }
}
