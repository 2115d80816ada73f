/*
 * Lets the user add pictures from a bottom sheet. The camera branch creates an image file, keeps
 * its path in photoPath and hands a FileProvider uri to the camera launch. The album branch asks
 * for images with multiple selection allowed. Both results come back through onActivityResult,
 * keyed by TAKE_PHOTO or PICK_PHOTOS, where they become file paths, are cut to the limit and go to
 * the listener as MediaItems. The listener has to be set before a result arrives, or the selection
 * is dropped.
 */
package com.priviro.contacts.view

import android.app.Activity
import android.content.Intent
import android.support.v4.app.FragmentManager
import android.support.v4.content.FileProvider
import android.view.View
import com.priviro.bc_base.databinding.DialogPictureSelectBinding
import com.priviro.contacts.R
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.utils.image.ImageUtils
import com.valrinor.framework.utils.image.IntentLauncher

/**
 * Bottom sheet that adds pictures to a post: one photo from the camera, or several from the
 * gallery, at most the "selectLimit" argument. The pictures go to PicturePhotoPathListener.
 */
class PictureDialog1Fragment : AbsBottomDialogFragment<BaseContract.BasePresenter>(), View.OnClickListener {

    private var listener: PicturePhotoPathListener? = null
    /**
     * Path of the file the camera is asked to write. The camera branch of onActivityResult reads
     * this field, not the result intent.
     */
    private var photoPath: String? = null

    override fun getLayoutResId(): Int = R.layout.dialog_picture_select

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun initialize() {
        (rootDataBinding as DialogPictureSelectBinding).onClickEvent = this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_take_pictures -> {
                val file = ImageUtils.createImageFile("photo")
                photoPath = file.absolutePath
                // The authority is the host package name plus ".provider", so a FileProvider with
                // that authority must be declared, or getUriForFile throws.
                IntentLauncher.takePhoto(null, this, FileProvider.getUriForFile(context!!, activity?.packageName + ".provider", file), TAKE_PHOTO)
            }
            R.id.tv_album -> startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK_PHOTOS)
            R.id.tv_cancel -> dismissAllowingStateLoss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or photo leaves the sheet open and calls no listener.
        if (resultCode != Activity.RESULT_OK) return
        val paths = when (requestCode) {
            TAKE_PHOTO -> listOfNotNull(photoPath)
            PICK_PHOTOS -> {
                // several pictures come as clip data, a single one as the data uri
                val clip = data?.clipData
                // With no clip and no data uri, the list is empty.
                val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data?.data)
                // A uri for which getPath gives null is dropped, so paths can be shorter than what
                // was picked.
                uris.mapNotNull { IntentLauncher.getPath(context, it) }
            }
            else -> return
        }
        // The sheet is dismissed even when paths is empty, and the listener then gets an empty
        // list.
        dismissAllowingStateLoss()
        // With no selectLimit argument, or no arguments bundle at all, the limit is the list's own
        // size and nothing is cut. With selectLimit 3 and five pictures picked, take(3) keeps the
        // first three.
        val limit = arguments?.getInt("selectLimit", paths.size) ?: paths.size
        listener?.onSelected(paths.take(limit).map { MediaItem(it, 0) }.toMutableList())
    }

    fun show(manager: FragmentManager) {
        showTipDialog(manager)
    }

    fun setPicturePhotoPathListener(listener: PicturePhotoPathListener) {
        this.listener = listener
    }

    interface PicturePhotoPathListener {
        fun onSelected(selected: MutableList<MediaItem>)
    }

    companion object {
        /**
         * onActivityResult tells the two flows apart by these request codes, so they must differ
         * from each other.
         */
        const val TAKE_PHOTO = 604
        const val PICK_PHOTOS = 606
    }
}
