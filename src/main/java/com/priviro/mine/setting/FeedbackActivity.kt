/*
 * Collects feedback text, a phone number and an optional picture, then submits them through
 * FeedbackPresenter in two steps. The commit button passes a list of zero or one picture path to
 * presenter.onSuccess, and the uploadSuccess callback sends the returned paths with the field text
 * to presenter.feedback. photoPath is shared state: the picture dialog sets it and the delete
 * button clears it.
 */
package com.priviro.mine.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.bc_base.util.ViewUtils
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.priviro.bc_base.view.PictureDialogFragment
import com.priviro.mine.R
import com.priviro.mine.callback.FeedbackContract
import com.priviro.mine.databinding.ActivityFeedbackBinding
import com.priviro.mine.presenter.FeedbackPresenter
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.ImageLoader

@Route(path = "/mine/feedback_activity")
class FeedbackActivity : BaseActivity<FeedbackPresenter>(), FeedbackContract.View {
    private val mBinding: ActivityFeedbackBinding by lazy { rootDataBinding as ActivityFeedbackBinding }

    override fun initPresenter(): FeedbackPresenter = FeedbackPresenter(this)

    override fun getLayoutResId(): Int = R.layout.activity_feedback

    override fun initialize() {
        mBinding.tvSelectPicture.setOnClickListener {
            //请求权限
            judgePermission(2, *PermissionConfig.photoPermissions())
        }
        mBinding.ivDelete.setOnClickListener {
            // Clearing to an empty string still counts as no picture, because the commit check
            // uses isNullOrEmpty.
            photoPath = ""
            ViewUtils.show(mBinding.tvFileContent)
            ViewUtils.hide(mBinding.flAvatar)
        }
        mBinding.btnCommit.setOnClickListener {
            val content = mBinding.etContent.text.toString()
            val phone = mBinding.etPhone.text.toString()
            // Checks run in order, so with both fields empty only the content message shows.
            when {
                content.isEmpty() -> ToastUtils.show("请输入反馈内容")
                phone.isEmpty() -> ToastUtils.show("请输入电话号码")
                photoPath.isNullOrEmpty() -> presenter.onSuccess(mutableListOf())
                else -> presenter.onSuccess(mutableListOf(photoPath.orEmpty()))
            }
        }
    }

    /**
     * requestCode is not checked, so any granted request opens the picture dialog; this screen
     * only asks with code 2.
     */
    override fun requestPermissionSuccess(requestCode: Int) {
        val pictureDialogFragment = PictureDialogFragment()
        pictureDialogFragment.setPicturePhotoPathLinstener {
            photoPath = it
            ImageLoader.loadCenterCropImage(this, "file://$it", mBinding.ivAvatar)
            ViewUtils.hide(mBinding.tvFileContent)
            ViewUtils.show(mBinding.flAvatar)
        }
        pictureDialogFragment.showTipDialog(fragmentManager)
    }

    private var photoPath: String? = null

    override fun uploadSuccess(paths: MutableList<String>?) {
        // Content and phone are read again here, so edits made after pressing commit are what get
        // sent.
        presenter.feedback(paths, mBinding.etContent.text.toString(), mBinding.etPhone.text.toString())
    }

    override fun uploadFailure(e: Exception?) {
        ToastUtils.show("图片上传失败")
    }

    override fun feedbackSuccess() {
        ToastUtils.show("提交成功")
        finish()
    }

    override fun feedbackFailure() {
    }

}
