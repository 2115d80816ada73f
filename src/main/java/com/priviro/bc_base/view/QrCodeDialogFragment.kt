/*
 * Shows a QR code image built from the "photo", "qrCodeName" and "url" arguments and caches it as
 * a JPEG in the pictures directory under a digest-based name. initialize looks for that cached
 * file and, if it is absent, asks for permissions, after which requestPermissionSuccess generates
 * the code off the main thread and loads it. The save and share buttons act only once qrFile is
 * set, and onDestroyView disposes any pending generation.
 */
package com.priviro.bc_base.view

import com.priviro.bc_base.R
import com.priviro.bc_base.databinding.FragmentQrCodeBinding
import com.priviro.bc_base.util.PictureAlbum
import com.priviro.bc_base.util.QrCodeUtils2
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.share.util.ShareUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valrinor.framework.abs.AbsDialogFragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.RxUtils
import com.valrinor.framework.utils.codec.DigestUtil
import com.valrinor.framework.utils.glid.ImageLoader
import com.valrinor.framework.utils.image.ImageUtils
import io.reactivex.disposables.Disposable
import java.io.File

class QrCodeDialogFragment : AbsDialogFragment<BaseContract.BasePresenter>() {

    private var qrFile : File? = null
    private val binding by lazy { rootDataBinding as FragmentQrCodeBinding }
    private var photoName : String? = null
    private var fileName : String? = null
    private var imageUrl : String? = null
    private var qrCodeSubscription : Disposable? = null

    override fun getLayoutResId() = R.layout.fragment_qr_code

    override fun initPresenter() : BaseContract.BasePresenter? = null

    override fun initialize() {
        photoName = arguments?.getString("photo")
        // Digesting photo and qrCodeName joined by an underscore maps the same pair to the same
        // cached file name; a missing argument becomes the text "null" inside the key.
        fileName = "${DigestUtil.digestString("${photoName}_${arguments?.getString("qrCodeName")}")}.jpg"
        imageUrl = arguments?.getString("url")
        qrFile = ImageUtils.findPictureInPicturesDir(fileName!!)
        // No cached QR code yet: it is created once the permissions are granted
        if(null == qrFile)
            judgePermission(4, *PermissionConfig.permissions())
        else
            ImageLoader.loadImageDiskCache(activity, "file://${qrFile?.absolutePath}", binding.qrCodeImage)

        binding.saveAlbumText.setOnClickListener {
            // Clicks that come before the QR file exists do nothing.
            qrFile?.run {
                // The copy is registered through insertMedia with the current time, and only if
                // copyPictureAlbum returns a file.
                PictureAlbum.copyPictureAlbum(qrFile?.absolutePath!!,fileName!!)?.let { file ->
                    ImageUtils.insertMedia(activity, false, file, System.currentTimeMillis())
                }
            }
        }

        binding.shareText.setOnClickListener {
            qrFile?.run {
                ShareUtils.shareImage(activity,SHARE_MEDIA.WEIXIN,qrFile,null)
            }
        }

    }

    override fun requestPermissionSuccess(requestCode: Int) {
        showLoading()
        qrCodeSubscription = QrCodeUtils2.createQrCode(activity!!, photoName!!, imageUrl!!, fileName!!)
                .compose(RxUtils.applySchedulers())
                .subscribe({
                    dismissLoading()
                    // qrFile is looked up again by name so that save and share use the cached
                    // file, while the emitted value only feeds the display URI.
                    qrFile = ImageUtils.findPictureInPicturesDir(fileName!!)
                    ImageLoader.loadImageDiskCache(activity,"file://$it",binding.qrCodeImage)
                }, {
                    // On failure qrFile stays null, so both buttons stay inactive.
                    dismissLoading()
                })
    }

    override fun onDestroyView() {
        // Disposing here keeps the success callback from touching binding after the view is gone.
        qrCodeSubscription?.dispose()
        super.onDestroyView()
    }
}
