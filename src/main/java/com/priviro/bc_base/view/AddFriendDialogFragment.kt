/*
 * Bottom-sheet dialog that gives the user three ways to add a contact: scan a QR code, search by
 * phone number, or share their own QR code image to WeChat. initialize derives the image file
 * name, avatar and share link from the current user. onClick then either navigates directly or
 * asks for a permission with a request code. requestPermissionSuccess uses that request code to
 * open the scanner or share the image. The share branch reads the fields set in initialize, so
 * initialize must have run first.
 */
package com.priviro.bc_base.view

import android.app.Activity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.R
import com.priviro.bc_base.databinding.DialogAddContactBinding
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.QrCodeUtils2
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.share.util.ShareUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.valrinor.framework.abs.AbsBottomDialogFragment
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.RxUtils
import com.valrinor.framework.utils.codec.DigestUtil
import com.valrinor.framework.utils.image.ImageUtils

/**
 * 添加朋友dialog
 */
class AddFriendDialogFragment : AbsBottomDialogFragment<BaseContract.BasePresenter>(), View.OnClickListener {

    /**
     * File name of the user's QR code image in the Pictures directory; it is used both to look the
     * image up and to create it.
     */
    private var qrcodeName: String? = null
    private var photo: String? = null
    private var shareUrl: String? = null

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_add_contact
    }

    override fun initialize() {
        (rootDataBinding as DialogAddContactBinding).setOnClickEvent(this)

        val usr = AppConfig.instance.getUser()
        photo = usr.photo

        // The name depends on both photo and user id, so each user and avatar pair maps to one
        // cached file; for example photo "a.png" with userId 7 digests "a.png_user_7_qr_code" and
        // appends ".jpg".
        qrcodeName = DigestUtil.digestString(usr.photo + "_user_" + usr.userId + "_qr_code") + ".jpg"

        // Link encoded into the QR code; it ends with the user's id.
        shareUrl = "http://app.example/ball/Public/Share/app.html?source=priviro&type=1&id=" + usr.userId
    }

    override fun onClick(v: View?) {
        // request code 2: scan a QR code, 4: share the own QR code to WeChat
        when (v?.id) {
            R.id.tv_scanner_ -> {
                // Scanning needs the camera permission before the capture screen can open.
                judgePermission(2, *PermissionConfig.CAMERA)
            }
            R.id.tv_input_phone -> {
                ARouter.getInstance().build("/contacts/phone_search_friend_activity").navigation()
                dismissAllowingStateLoss()
            }
            R.id.tv_wei_chat_friend -> {
                // Sharing may first write the generated image to storage, hence the storage
                // permission.
                judgePermission(4, *PermissionConfig.WRITE_EXTERNAL_STORAGE)
            }
        }
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        // Any request code other than 2 falls into the share branch.
        when (2 == requestCode) {
            true -> {
                ARouter.getInstance().build("/contacts/capture_activity").navigation(activity as Activity, 51)
                dismissAllowingStateLoss()
            }
            false -> {
                // Reuses an image generated earlier, so it is created only once per name.
                var file = ImageUtils.findPictureInPicturesDir(qrcodeName!!)
                if (file != null) {
                    ShareUtils.shareImage(activity as Activity, SHARE_MEDIA.WEIXIN, file, null)
                } else {
                    // the QR code image does not exist yet, create it first
                    showLoading()
                    QrCodeUtils2.createQrCode(activity!!, photo!!, shareUrl!!, qrcodeName!!)
                            .compose(RxUtils.schedulers())
                            .subscribe({
                                dismissLoading()
                                // Generation runs asynchronously, so the fragment may have been
                                // detached meanwhile; in that case nothing is shared.
                                val act = activity ?: return@subscribe
                                // Looks the file up again because it was only written by the call
                                // above.
                                file = ImageUtils.findPictureInPicturesDir(qrcodeName!!)
                                ShareUtils.shareImage(act, SHARE_MEDIA.WEIXIN, file, null)
                            }, {
                                // On failure the loading indicator is hidden and nothing is
                                // shared.
                                dismissLoading()
                            })
                }
            }
        }
    }
}
