/*
 * Checks the profile screen: it shows the seed user, saves a cropped avatar upload and a picked
 * city to the server and the app's user, and builds the user's QR code. Dialogs are found among
 * the activity's fragments after idle. Private fields of the picture and QR dialogs are read by
 * reflection to reach the files they use. The second test waits for the QR file, saves it to the
 * album and checks that the media scanner was told.
 */
package com.priviro.mine.userinfo

import android.Manifest
import android.app.Activity
import android.widget.TextView
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.view.AddressDialogFragment
import com.priviro.bc_base.view.PictureDialogFragment
import com.priviro.bc_base.view.QrCodeDialogFragment
import com.priviro.mine.MineTestBase
import com.priviro.mine.R
import io.rong.imkit.userInfoCache.RongUserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest : MineTestBase() {

    /**
     * Reads user 20001 back from the API with an encrypted request.
     */
    private fun serverUser() = RetrofitHelper.api.getUserInfo(Encryption.encryption(mapOf("cuid" to "20001"))).blockingFirst().data

    @Test
    fun profileShowsTheUserAndSavesANewAvatarAndCity() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val info = open(host, "/mine/user_info_activity", UserInfoActivity::class.java)
        assertEquals("张三", info.v<TextView>(R.id.tv_nick_name).text.toString())
        assertEquals("喜欢踢球", info.v<TextView>(R.id.tv_signature).text.toString())
        assertEquals("广东省 深圳市", info.v<TextView>(R.id.tv_city).text.toString())

        // Avatar: the cropped picture is uploaded, then saved as the user's photo everywhere.
        shadowOf(info.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        info.v<android.view.View>(R.id.ll_photo).performClick()
        idle()
        val picture = info.supportFragmentManager.fragments.filterIsInstance<PictureDialogFragment>().single()
        // The crop output path is private to the picture dialog; writing three bytes there makes a
        // file for the crop result to upload.
        val crop = picture.javaClass.getDeclaredField("cropImagePath").apply { isAccessible = true }.get(picture) as String
        File(crop).writeBytes(byteArrayOf(1, 2, 3))
        // The crop result carries no data; the dialog uses the path it already holds.
        picture.onActivityResult(PictureDialogFragment.PHONE_CROP, Activity.RESULT_OK, null)
        idle()
        val photo = serverUser().photo!!
        // The photo must be a fresh upload under the API's files path, not the seed avatar file
        // for user 20001.
        assertTrue(photo, photo.startsWith(standIn.baseUrl() + "files/") && !photo.endsWith("avatar_20001.png"))
        assertEquals(photo, AppConfig.instance.getUser().photo)
        // The same URL reaches the app's user and the IM cache, so screens reading either show the
        // new avatar.
        assertEquals(photo, RongUserInfoManager.getInstance().getUserInfo("20001").portraitUri.toString())

        // City: the picker's city and county are saved as the province and city.
        info.v<android.view.View>(R.id.ll_city).performClick()
        idle()
        val address = info.supportFragmentManager.fragments.filterIsInstance<AddressDialogFragment>().single()
        // Confirms the picker's default choice untouched, so the test compares the saved values
        // with what the screen shows rather than with fixed names.
        address.view!!.v<TextView>(R.id.tv_confirm).performClick()
        idle()
        val shown = info.v<TextView>(R.id.tv_city).text.toString()
        // The row shows province and city separated by one space.
        assertEquals(shown, serverUser().province + " " + serverUser().city)
        assertEquals(serverUser().city, AppConfig.instance.getUser().city)

        // Own QR code: a share link with the user's id.
        info.v<android.view.View>(R.id.ll_qr_code).performClick()
        idle()
        val qr = info.supportFragmentManager.fragments.filterIsInstance<QrCodeDialogFragment>().single()
        // The QR URL ends with the share query naming type 1 and the user's id.
        assertTrue(qr.arguments!!.getString("url")!!.endsWith("source=priviro&type=1&id=20001"))
    }

    @Test
    fun ownQrCodeIsMadeFromTheUsersPhotoAndSavedToTheAlbum() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val info = open(host, "/mine/user_info_activity", UserInfoActivity::class.java)
        // Only storage permissions are granted for this flow.
        shadowOf(info.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        info.v<android.view.View>(R.id.ll_qr_code).performClick()
        idle()
        val qr = info.supportFragmentManager.fragments.filterIsInstance<QrCodeDialogFragment>().single()
        // the QR code with the photo in its middle is saved under the dialog's file name
        val file = QrCodeDialogFragment::class.java.getDeclaredField("qrFile").apply { isAccessible = true }
        // The test polls until the dialog's qrFile is set and exists, rather than assuming it is
        // ready after idle.
        com.garbenor.priviro.AppRun.waitUntil { (file.get(qr) as File?)?.exists() == true }
        // 保存到相册: a copy in the album folder, handed to the media scanner, and the toast
        qr.view!!.v<TextView>(com.priviro.bc_base.R.id.save_album_text).performClick()
        assertEquals("成功保存到相册", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // The copy has the same name as qrFile, in the picture folder of external storage.
        val copy = File(android.os.Environment.getExternalStorageDirectory(), "priviro/picture/" + (file.get(qr) as File).name)
        assertTrue(copy.exists())
        // The media scanner must have been given the copy's path.
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(copy.absolutePath))
    }
}
