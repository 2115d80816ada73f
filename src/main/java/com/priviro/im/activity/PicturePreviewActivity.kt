/*
 * Shows one picture from an ImageMessage passed in the intent extra "message" by loading its
 * remote URI through ImageLoader into the layout's image view, with a back button that closes the
 * screen.
 */
package com.priviro.im.activity

import android.os.Parcelable
import com.priviro.im.R
import com.priviro.im.databinding.ActivityPicturePreviewBinding
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.glid.ImageLoader
import io.rong.message.ImageMessage

class PicturePreviewActivity : BaseNoActionBarActivity<BaseContract.BasePresenter>() {
    private val binding by lazy { rootDataBinding as ActivityPicturePreviewBinding }
    override fun onInit() {
        setLightMode(resources.getColor(R.color.transparent), false, true)
        // This cast throws if the extra is missing or is not an ImageMessage, so callers must
        // supply one.
        val imgMessage = intent.getParcelableExtra<Parcelable>("message") as ImageMessage
        ImageLoader.loadImage(this, imgMessage.remoteUri.toString(), binding.image)
        binding.imgBack.setOnClickListener { closeActivity() }
    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_picture_preview
    }
}
