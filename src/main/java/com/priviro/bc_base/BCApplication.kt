/*
 * Sets up the app, only in the main process: routing, download state, the IM service,
 * request-error observation, Umeng and WeChat keys, and the image picker. initRouter runs first
 * because the ARouter navigation calls later in onCreate depend on it. The app registers itself on
 * EventBus2 for request errors, and onEvent turns error code -2 into a login navigation through
 * ImRongService, throttled by toLoginTime.
 */
package com.priviro.bc_base

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.garbenor.download.AppState
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.valrinor.framework.application.ZhtApplication
import com.valrinor.framework.imagepicker.PickerImageLoader
import com.valrinor.framework.imagepicker.PickerSettings
import com.valrinor.framework.imagepicker.view.CropImageView
import com.valrinor.framework.utils.DensityUtils
import com.valrinor.framework.utils.image.ImageUtils
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer

class BCApplication : ZhtApplication(), Observer<Any> {

    override fun getEntranceActivity(): Class<out Activity>? {
        return null
    }

    override fun getSpName(): String {
        return "bc_preferences"
    }

    override fun onCreate() {
        super.onCreate()
        if (isMainProcess()) {
            initRouter()
            // The launcher icon id is looked up by name at runtime; getIdentifier returns 0 if no
            // mipmap named ic_launcher exists.
            AppState.init(this, resources.getIdentifier("ic_launcher", "mipmap", packageName), null, ImageUtils.getPackageName2())
            /**融云 Im SDK*/
            ARouter.getInstance().navigation(ImRongService::class.java)?.initIm(this)
            /**注册请求数据错误观察者*/
            EventBus2.getInstance().register("OBSERVER_REQUEST_ERROR", this)
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
            //初始化图片拾取器
            initImagePicker(this, 9)
        }
    }

    /**图片选取第三方*/
    private fun initImagePicker(mContext: Context, maxImgCount: Int) {
        val imagePicker = PickerSettings.getInstance()
        imagePicker.setImageLoader(PickerImageLoader())
        imagePicker.setLoadWithGlide(true) //使用Glide加载图片
        imagePicker.setShowCamera(true) //显示拍照按钮
        imagePicker.setCrop(true) //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(maxImgCount) //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE) //裁剪框的形状
        imagePicker.setCropWidth(DensityUtils.getScreenWidth(mContext)) //裁剪框宽度
        // Crop height is 1.2 times the screen width, truncated: a 1080 px wide screen gives 1296.
        imagePicker.setCropHeight((DensityUtils.getScreenWidth(mContext) * 1.2).toInt()) //裁剪框高度
        imagePicker.setSaveWidth(1000) //保存文件的宽度
        imagePicker.setSaveHeight(1000) //保存文件的高度
        imagePicker.setMultiMode(true) //开启多选支持(单选需要设置 false)
        imagePicker.setPickMode(0)
    }

    private fun initRouter() {
        ARouter.init(this)
    }

    override fun onEvent(key: String, data: Any?) {
        when (key) {
            "OBSERVER_REQUEST_ERROR" -> if ((data as Int) == -2) {
                val currentTime = System.currentTimeMillis()
                // 1 秒内重复的错误只处理一次
                if (currentTime - toLoginTime > 1000)
                    ARouter.getInstance().navigation(ImRongService::class.java).toLogin(this)
                // toLoginTime is updated on every -2 event, even suppressed ones, so errors at 0,
                // 800 and 1600 ms navigate only once, since each gap is measured from the previous
                // error.
                toLoginTime = currentTime
            }
        }
    }
    /**
     * Starting at 0 means the first -2 error always navigates, as the current time is far past one
     * second.
     */
    private var toLoginTime = 0L

    override fun getIcLauncher() = resources.getIdentifier("ic_launcher", "mipmap", packageName)

}
