/*
 * Gets an image file path from the camera or the gallery, optionally runs it through a crop step,
 * and hands the final path to a lambda. initialize reads the crop settings from the arguments and,
 * when cropping, creates the crop output file. onClick launches the camera or the picker, and
 * onActivityResult routes each result by request code. A result either goes straight to the
 * listener or starts a crop request, whose result then delivers cropImagePath. photoPath, photoUri
 * and cropImagePath must keep their values from the launch until the matching result arrives.
 */
package com.priviro.bc_base.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.view.View
import com.priviro.bc_base.R
import com.priviro.bc_base.databinding.DialogPictureSelectBinding
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.image.ImageUtils
import com.valrinor.framework.utils.image.IntentLauncher
import java.io.File

class PictureDialogFragment : AbsBottomDialogFragment<BaseContract.BasePresenter>(), View.OnClickListener {
    override fun getLayoutResId(): Int = R.layout.dialog_picture_select

    override fun initPresenter(): BaseContract.BasePresenter? = null

    companion object {
        /**
         * onActivityResult matches these codes to tell which launched activity has returned.
         */
        const val PICK_PHOTO = 603
        const val TAKE_PHOTO = 604
        const val PHONE_CROP = 605
    }

    private var photoPath: String? = null
    private var cropImagePath: String? = null
    private var photoUri: Uri? = null
    private var isCrop: Boolean = false
    /**
     * The aspect and output size fall back to these values when the arguments lack them, and they
     * are read only when isCrop is true.
     */
    private var aspectX = 1000
    private var aspectY = 1001
    private var width = 800
    private var height = 800

    override fun initialize() {
        val binding = rootDataBinding as DialogPictureSelectBinding
        binding.onClickEvent = this

        arguments?.let {
            isCrop = it.getBoolean("isCrop", false)
            aspectX = it.getInt("aspectX", 1000)
            aspectY = it.getInt("aspectY", 1001)
            width = it.getInt("width", 800)
            height = it.getInt("height", 800)
        }

        // The crop target is created up front so both result branches can pass it to cropPhoto.
        // Without cropping, cropImagePath stays null.
        if (isCrop) {
            val file = ImageUtils.createImageFile("crop_photo")
            cropImagePath = file.absolutePath
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_take_pictures -> {
                val photoFile = ImageUtils.createImageFile("photo")
                photoPath = photoFile.absolutePath

                photoUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(context!!, activity?.packageName!! + ".provider", photoFile)
                } else {
                    Uri.fromFile(photoFile)
                }
                IntentLauncher.takePhoto(null, this, photoUri, TAKE_PHOTO)
            }
            R.id.tv_album -> {
                IntentLauncher.pickPhoto(null, this, PICK_PHOTO)
            }
            R.id.tv_cancel -> dismissAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored, so no callback runs and the dialog stays open.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            PICK_PHOTO -> {
                // If the picked content cannot be resolved to a path, the method returns without a
                // callback.
                photoPath = IntentLauncher.getPath(context, data?.data) ?: return
                photoUri = Uri.fromFile(File(photoPath))
                // This follows the same API 24 rule as the camera branch, so the crop source is a
                // content Uri.
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(context!!, activity?.packageName!!
                            + ".provider", File(photoPath))
                }
                if (!isCrop)
                    photoPathListener?.picturePhotoPath(photoPath!!)
                else
                    IntentLauncher.cropPhoto(null, this, photoUri, Uri.fromFile(File(cropImagePath)), aspectX, aspectY, width, height, PHONE_CROP, false)
            }

            // This relies on photoPath and photoUri having been set in onClick just before the
            // camera was launched.
            TAKE_PHOTO -> {
                if (isCrop)
                    IntentLauncher.cropPhoto(null, this, photoUri, Uri.fromFile(File(cropImagePath)), aspectX, aspectY, width, height, PHONE_CROP, false)
                else
                    photoPathListener?.picturePhotoPath(photoPath!!)
            }

            // The crop writes into the file created in initialize, so that file's path is what
            // gets delivered.
            PHONE_CROP -> {
                photoPathListener?.picturePhotoPath(cropImagePath!!)
            }
        }
    }

    interface OnPicturePhotoPathListener {
        fun picturePhotoPath(photoPath: String)
    }

    private var photoPathListener: OnPicturePhotoPathListener? = null

    /**
     * This wraps the lambda so the dialog dismisses itself before the path is delivered.
     */
    fun setPicturePhotoPathLinstener(listener: (String) -> Unit) {
        photoPathListener = object : OnPicturePhotoPathListener {
            override fun picturePhotoPath(photoPath: String) {
                dismissAllowingStateLoss()
                listener(photoPath)
            }
        }
    }
}
