/*
 * Shows the signed-in user's profile and routes each row tap to its own edit path. Nickname and
 * signature go to a separate editor screen, and come back through onActivityResult. A photo needs
 * a granted permission, then a picked image that is handed to the presenter, then uploadSuccess,
 * then an update of type 2. The city goes straight to the presenter as an update of type 4. Each
 * finished update changes the user held by AppConfig and posts "update_mine_user_info". A
 * "forward_message" event is listened for from initialize until onDestroy and closes the screen.
 */
package com.priviro.mine.userinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.priviro.bc_base.view.AddressDialogFragment
import com.priviro.bc_base.view.PictureDialogFragment
import com.priviro.bc_base.view.QrCodeDialogFragment
import com.priviro.mine.R
import com.priviro.mine.callback.UpdateContract
import com.priviro.mine.databinding.ActivityUserInfoBinding
import com.priviro.mine.presenter.UpdatePresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.parser.AreaParser
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.RxUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.ImageLoader
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import io.reactivex.Observable
import io.rong.contactcard.message.ContactMessage
import io.rong.imkit.RongIM
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.jetbrains.anko.bundleOf

@Route(path = "/mine/user_info_activity")
class UserInfoActivity : BaseActivity<UpdatePresenter>(), View.OnClickListener, UpdateContract.View, Observer<String> {
    /**
     * Cast lazily because rootDataBinding is read only after the base activity has inflated the
     * layout.
     */
    private val binding by lazy { rootDataBinding as ActivityUserInfoBinding }

    /**
     * Loaded once in initialize. Nickname and signature edits only change the text views, so this
     * copy keeps the values it was loaded with.
     */
    var user: User? = null

    override fun initPresenter(): UpdatePresenter {
        return UpdatePresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_info
    }

    /**
     * The !! in the QR check below throws if AppConfig has no user or the user has no userId.
     */
    override fun initialize() {
        binding.setOnClickEvent(this)
        user = AppConfig.instance.getUser()
        initAreaData()
        ImageLoader.loadResourceOrUrl(this, user?.photo, binding.ivPhoto)
        // A remark takes precedence even when it is an empty string, and only a null remark falls
        // back to the nickname.
        binding.tvNickName.text = if (user?.remark == null) user?.nickname else user?.remark

        binding.tvSignature.text = user?.introduction
        // Province "Hebei" with an empty city gives "Hebei ", and an empty province hides the city
        // as well.
        binding.tvCity.text = if (TextUtils.isEmpty(user?.province)) "" else "${user?.province} " + "${if (TextUtils.isEmpty(user?.city)) "" else user?.city}"
        // Paired with the unregister in onDestroy, so the listener does not outlive the activity.
        EventBus2.getInstance().register("forward_message", this)

        // The QR code entry is hidden for the users with id 1 or 2
        if ("1,2".contains(user?.userId!!)) {
            binding.llQrCode.visibility = View.GONE
        }

    }

    /**
     * Closes this screen when the "forward_message" key is posted, whatever its value.
     */
    override fun onEvent(key: String?, value: String?) {
        if (key.equals("forward_message")) {
            finish()
        }
    }

    /**
     * Request codes that tell the two editor results apart in onActivityResult.
     */
    companion object {
        const val REQUESTCODE_NICK_NAME = 0x137
        const val REQUESTCODE_SIGNATURE = 0x138
    }

    private fun initAreaData() {
        Observable.fromCallable {
            val result = AreaParser.parseProvinces(CommonUtils.readAssetFile(this, "province.json"))
            result
        }.compose(RxUtils.ioMain())
                .subscribe { }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Request code 2 is matched in requestPermissionSuccess, which opens the picture
            // picker.
            R.id.ll_photo -> judgePermission(2, *PermissionConfig.WRITE_SD_PERMISSIONS)
            R.id.ll_nick_name -> {
                ARouter.getInstance().build("/mine/edit_user_activity")
                        .withString("action", "update_user_info")
                        .withString("content", user?.nickname)
                        .withString("key", "nick_name")
                        .navigation(this, REQUESTCODE_NICK_NAME)
            }
            R.id.ll_qr_code -> {
                val qrCodeDialogFragment = QrCodeDialogFragment()
                // Reads the current user again rather than the field, and uses it without a null
                // check.
                val user = AppConfig.instance.getUser()
                qrCodeDialogFragment.arguments = bundleOf(
                        "photo" to user.photo,
                        "qrCodeName" to "user_${user.userId}_qr_code",
                        "url" to "http://share.example/ball/Public/Share/app.html?source=priviro&type=1&id=${user.userId}")
                qrCodeDialogFragment.showTipDialog(supportFragmentManager)
            }
            R.id.ll_signature -> {
                ARouter.getInstance().build("/mine/edit_user_activity")
                        .withString("action", "update_user_info")
                        .withString("content", user?.introduction)
                        .withString("key", "signature")
                        .navigation(this, REQUESTCODE_SIGNATURE)
            }
            // Builds a contact card of the current user from the RongIM cache and passes it as a
            // single private message to the forward screen.
            R.id.ll_business_card -> {
                // Leaves the tap with no effect if the cache has no entry for the current user.
                val userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().currentUserId)
                        ?: return
                val uuid = if (userInfo == null) "" else userInfo.name
                var uri = ""
                // A missing portrait leaves the card's image uri as an empty string.
                if (userInfo.portraitUri != null) {
                    uri = userInfo.portraitUri.toString()
                }
                val userId = userInfo.userId
                var userName = userInfo.name
                val contactMessage = ContactMessage.obtain(userId, userName, uri, RongIMClient.getInstance().currentUserId, uuid, "")
                ARouter.getInstance()
                        .build("/chat/forward_activity")
                        .withParcelableArrayList("selectList", arrayListOf(Message.obtain(userInfo.userId, Conversation.ConversationType.PRIVATE, contactMessage)))
                        .navigation()
            }

            R.id.ll_city -> {
                val addressDialogFragment = AddressDialogFragment()
                addressDialogFragment.show(supportFragmentManager, "AddressDialogFragment")
                // The listener shows and sends the second and third picked levels, passing them as
                // province and city.
                addressDialogFragment.setOnAddressPickListener { province, city, county ->
                    binding.tvCity.text = city.areaName + " " + county.areaName
                    getPresenter().updateUserInfo(province = city.areaName, city = county.areaName, type = 4)
                }
            }

        }
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        if (requestCode == 2) {
            val pictureFragment = PictureDialogFragment()
            // Equal aspectX and aspectY values give a 1:1 crop ratio.
            pictureFragment.arguments = bundleOf("isCrop" to true, "aspectX" to 1000, "aspectY" to 1000, "width" to 300, "height" to 300)
            pictureFragment.setPicturePhotoPathLinstener {
                ImageLoader.loadResourceOrUrl(this, "file://" + it, binding.ivPhoto)
                getPresenter().onSuccess(listOf(it))
            }
            pictureFragment.show(supportFragmentManager, "pictureDialogFragment")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancel, leaves the shown text unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUESTCODE_NICK_NAME -> binding.tvNickName.text = data?.getStringExtra("content")
            REQUESTCODE_SIGNATURE -> binding.tvSignature.text = data?.getStringExtra("content")
        }
    }

    /**
     * Type 2 is the photo update requested from uploadSuccess, and type 4 is the city update. Any
     * other type changes nothing here but still posts the event.
     */
    override fun updateSuccess(nickname: String?, photo: String?, introduction: String?, province: String?, city: String?, type: Int) {
        val user = AppConfig.instance.getUser()
        when (type) {
            2 -> {
                val mUserProvider = RongIM.getInstance().currentUserId
                val userInfo = RongUserInfoManager.getInstance().getUserInfo(mUserProvider)
                // The RongIM cache and current-user info are refreshed only when a cached entry
                // exists, while the AppConfig photo is always set.
                if (userInfo != null) {
                    userInfo.portraitUri = Uri.parse(photo)
                    RongIM.getInstance().refreshUserInfoCache(userInfo)
                    RongIM.getInstance().setCurrentUserInfo(userInfo)
                }
                user.photo = photo
            }
            4 -> {
                user.province = province
                user.city = city
            }
        }
        EventBus2.getInstance().post2("update_mine_user_info", user.userId)
    }

    override fun uploadSuccess(paths: MutableList<String>?) {
        // Uses the first uploaded path, and throws if the list is null or empty.
        getPresenter().updateUserInfo(photo = paths!![0], type = 2)
    }

    override fun uploadFailure(e: java.lang.Exception?) {
        ToastUtils.show("图片上传失败")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().unregister("forward_message", this)
    }

    /**
     * A failed update shows nothing, and the preview or city text already shown stays as it is.
     */
    override fun updateFailure() {
    }

}
