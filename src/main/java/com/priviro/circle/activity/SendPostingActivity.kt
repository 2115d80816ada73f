/*
 * Screen for writing a post with a title, body text and up to six images, then publishing it
 * through the presenter. The chosen images are kept in mediaItemList, and the photo grid adapter
 * is refreshed from that list after every change. Publishing runs in steps: the menu action checks
 * the fields and asks for confirmation, then sends the image paths to presenter.onSuccess. Later,
 * uploadSuccess joins the returned strings and calls releaseTopic, and releaseTopicSuccess closes
 * the screen with RESULT_OK. The soft keyboard and the emoji panel share one area, switched by
 * ivExpressio's selected state, a layout listener and delayed posts on handler.
 */
package com.priviro.circle.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.databinding.ViewDataBinding
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import com.priviro.bc_base.util.ViewUtils
import com.priviro.circle.adapter.PhotoGridAdapter as PhotoAdapter
import com.priviro.circle.entity.EmojiItem
import com.priviro.circle.contract.ReleaseTopicContract
import com.priviro.circle.presenter.ReleaseTopicPresenter
import com.priviro.contacts.R
import com.priviro.contacts.adapter.EmojiPagerAdapter
import com.priviro.contacts.databinding.ActivitySendPostingBinding
import com.priviro.contacts.view.PictureDialog1Fragment
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.imagepicker.bean.MediaItem
import com.valrinor.framework.imagepicker.ui.ImagePreviewActivity
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ActivityIntentBuilder
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.EmptyUtils
import com.valrinor.framework.utils.ToastUtils

/***
 * 发帖
 */
class SendPostingActivity : BaseActivity<ReleaseTopicPresenter>(), ReleaseTopicContract.View {


    /**
     * The cast runs once, on first access, and every later access reuses the same binding object.
     */
    private val binding by lazy { rootDataBinding as ActivitySendPostingBinding }

    /**
     * 所选择的对象
     */
    private val mediaItemList: ArrayList<MediaItem> = ArrayList()

    /**
     * Null until initView creates it, so every use goes through a safe call or an assertion.
     */
    private var photoAdapter: PhotoAdapter? = null

    /**
     * Runs the 200 ms delays on the main thread, so the keyboard finishes hiding or showing before
     * the emoji panel is toggled.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initPresenter(): ReleaseTopicPresenter? {
        return ReleaseTopicPresenter(this)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_send_posting
    }

    override fun initialize() {

        isTouchHide = false

        initView()

        initEvent()
    }

    /**
     * 是否显示键盘
     */
    private var isShowKeyBoard = false

    @SuppressLint("ClickableViewAccessibility")
    private fun initEvent() {

        // Treats the keyboard as open when more than a quarter of the root view's height lies
        // below the visible frame. For example, with a height of 2000 and rect.bottom of 1200, the
        // difference is 800, which is above 500, so the keyboard counts as open. isShowKeyBoard
        // makes each open or close change run once, even though layout passes repeat.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rect = Rect()
                binding.root.getWindowVisibleDisplayFrame(rect)
                val screenHeight = binding.root.rootView.height
                val heightDiff = screenHeight - rect.bottom
                if (heightDiff > screenHeight / 4) {
                    if (isShowKeyBoard) return
                    isShowKeyBoard = true;
                    ViewUtils.show(binding.expressionLayout)
                    //判断是点击表情还是键盘
                    if (binding.ivExpressio.isSelected) {
                        // When the keyboard opens while emoji mode is selected, the panel is
                        // hidden and the icon is deselected, so the keyboard takes the area.
                        ViewUtils.hide(binding.emojiPicker)
                        binding.ivExpressio.setSelected(false)
                    }
                } else {
                    if (!isShowKeyBoard) return
                    isShowKeyBoard = false;
                    // When the keyboard closes because emoji mode was chosen, the area stays
                    // visible so the panel can appear in it; otherwise the whole area is hidden.
                    if (!binding.ivExpressio.isSelected) {
                        ViewUtils.hide(binding.emojiPicker)
                        ViewUtils.hide(binding.expressionLayout)
                    }
                }
            }
        })

        //表情
        binding.ivExpressio.setOnClickListener {
            binding.ivExpressio.isSelected = !binding.ivExpressio.isSelected
            if (binding.ivExpressio.isSelected) {
                CommonUtils.hideKeyboard(this)
                // The keyboard is hidden first and the panel appears after the delay, so the two
                // never show at once. The else branch hides the panel at once and brings the
                // keyboard back later for the focused view.
                handler.postDelayed({
                    ViewUtils.show(binding.emojiPicker)
                }, 200)
            } else {
                handler.postDelayed({
                    CommonUtils.showKeyboard(this, currentFocus)
                }, 200)
                ViewUtils.hide(binding.emojiPicker)
            }
        }
        binding.emojiPicker.setEmojiClickListener(object : EmojiPagerAdapter.OnEmojiClickListener {
            override fun onEmojiClick(emoji: EmojiItem?) {
                val view = currentFocus
                if (view is EditText) {
                    // Inserts at the end of the current selection of whichever EditText has focus;
                    // clicks are ignored when focus is on any other view.
                    val index = view.selectionEnd
                    view.text.insert(index, emoji?.text);
                }
            }

            override fun onDelete() {
                val view = currentFocus
                if (view is EditText && !TextUtils.isEmpty(view.text)) {
                    // Sends a synthetic backspace key press instead of editing the text directly,
                    // so the field applies its normal delete behaviour at the cursor. Nothing is
                    // sent when the field is empty.
                    view.dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0,
                            0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE))
                }
            }
        })
        // Touching the body closes the emoji panel and reopens the keyboard after the delay.
        // Returning false lets the EditText still handle the touch itself.
        binding.tvContent.setOnTouchListener { v, event ->
            ViewUtils.hide(binding.emojiPicker)
            binding.ivExpressio.isSelected = false
            handler.postDelayed({
                CommonUtils.showKeyboard(this, v)
            }, 200)
            false
        };
        // Same handling as the body field, applied to the title field.
        binding.tvTitle.setOnTouchListener { v, event ->
            ViewUtils.hide(binding.emojiPicker)
            binding.ivExpressio.isSelected = false
            handler.postDelayed({
                CommonUtils.showKeyboard(this, v)
            }, 200)
            false
        };
    }

    private fun initView() {
        binding.rvImage.setHasFixedSize(true)
        binding.rvImage.setNestedScrollingEnabled(false)
        // The grid has four columns.
        val gridLayoutManager = GridLayoutManager(this, 4)
        binding.rvImage.setLayoutManager(gridLayoutManager)
        // The adapter receives the image cap; this activity treats item view type 1 as the add
        // tile.
        photoAdapter = PhotoAdapter(this, MAX_IMG_COUNT)
        binding.rvImage.setAdapter(photoAdapter)
        photoAdapter?.addOnItemViewClickListener(object : AbsRecyclerAdapter.OnItemViewClickListener {
            // There are three branches: the delete icon removes that image, the add tile opens the
            // picker, and any other tile opens the full-screen preview. The preview's result comes
            // back in onActivityResult under PHOTO_PREVIEW.
            override fun onItemViewClick(holder: AbsRecyclerAdapter.BindingViewHolder<ViewDataBinding>,
                                         view: View, position: Int) {
                // 点击删除按钮，删除该item
                if (view.id == R.id.iv_delete) {
                    // The position is used directly as an index into mediaItemList, so the grid
                    // order must match the list order.
                    mediaItemList.removeAt(position)
                    photoAdapter?.notifyListDataChanged(mediaItemList, true)
                } else if (photoAdapter?.getItemViewType(position) == 1) {
                    // 点击了添加按钮，启动相册选择器
                    val pictureDialogFragment = PictureDialog1Fragment()
                    val bundle = Bundle()
                    // Limits the picker to the remaining slots; for example, with 2 images already
                    // in the adapter the limit is 6 - 2 = 4.
                    bundle.putInt("selectLimit", MAX_IMG_COUNT - photoAdapter?.getDataList()!!.size)
                    pictureDialogFragment.setArguments(bundle)
                    pictureDialogFragment.show(fragmentManager)
                    pictureDialogFragment.setPicturePhotoPathListener(object : PictureDialog1Fragment.PicturePhotoPathListener {
                        override fun onSelected(selected: MutableList<MediaItem>) {
                            // Picked items are appended to the current selection, not swapped in
                            // for it.
                            mediaItemList.addAll(selected)
                            refreshPhoto();
                        }

                    })
                } else {
                    // 点击了预览图片
                    ActivityIntentBuilder.forActivity(this@SendPostingActivity).putParcelableArrayListExtra("extra_image_items",
                            ArrayList(photoAdapter!!.getDataList()))
                            .putIntExtra("selected_image_position", position)
                            .putBooleanExtra("extra_from_items", true)
                            .startForResult(ImagePreviewActivity::class.java, PHOTO_PREVIEW)
                }
            }

        })
        // Pushes the initial empty list to the adapter.
        refreshPhoto()
    }

    private fun refreshPhoto() {
        photoAdapter?.notifyListDataChanged(mediaItemList, true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // There is a single menu item, and onOptionsItemSelected treats any selected item as this
        // publish action.
        menu.add(getString(R.string.release)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    //拼接图片地址
    private fun getPicUrls(list: List<String>?): String {
        // Joins the strings with commas, so ["a","b"] gives "a,b"; a null or empty list gives an
        // empty string.
        val sb = StringBuilder()
        list?.forEach { str ->
            sb.append(str).append(",")
        }
        if (sb.length > 0) {
            // Removes the trailing comma left by the loop.
            sb.delete(sb.length - 1, sb.length)
        }
        return sb.toString()
    }

    //获取图片地址
    private fun getPicPathList(): MutableList<String> {
        // Adds one path per selected item, in selection order; with no images the list is empty.
        val list: MutableList<String> = ArrayList()
        mediaItemList.forEach { item ->
            val imagePath = item.path
            list.add(imagePath)
        }
        return list
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Both values are trimmed, so text made only of whitespace counts as empty.
        val title = binding.tvTitle.text.toString().trim()
        val content = binding.tvContent.text.toString().trim()

        if (EmptyUtils.isEmpty(title)) {
            ToastUtils.show("请输入标题")
            // Returns true to end handling here, and no dialog is shown.
            return true
        }
        if (EmptyUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容")
            return true
        }

        // Nothing is published until the user confirms; the positive button hands the image paths
        // to the presenter.
        DialogHelper.AlertBuilder(this).setMessage("确定要发布该帖子吗？").setNegativeButton("取消", null).setPositiveButton("确定"
        ) { dialog, which ->
            presenter.onSuccess(getPicPathList())
        }.create().show()

        return super.onOptionsItemSelected(item)
    }

    /**
     * 主题发布成功
     */
    override fun releaseTopicSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        const val MAX_IMG_COUNT = 6
        const val PHOTO_PREVIEW = 0x19b
    }

    override fun uploadSuccess(datas: List<String>?) {

        // The fields are read again at this point, so edits made after confirming are included in
        // the post.
        val title = binding.tvTitle.text.toString().trim()
        val content = binding.tvContent.text.toString().trim()

        presenter.releaseTopic(title, content, getPicUrls(datas))

    }

    override fun uploadFailure(e: Exception?) {
        // Only a toast is shown and no state changes, so the user can tap publish again.
        ToastUtils.show("图片上传失败")
    }

    /**
     * 接收处理返回的数据
     *
     * @param requestCode 请求标志
     * @param resultCode  返回码
     * @param data        携带的数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 处理返回的图片的数据
        super.onActivityResult(requestCode, resultCode, data)
        // 接收回来的图片的list
        if (resultCode == 1005 && requestCode == PHOTO_PREVIEW && data != null) {
            // The preview returns the whole list, which replaces the current selection; if the
            // extra is missing, the selection ends up empty.
            mediaItemList.clear()
            val items = data.getParcelableArrayListExtra<MediaItem>("extra_image_items")
            if (items != null) {
                mediaItemList.addAll(items)
            }
            refreshPhoto()
        }
    }

    override fun releaseTopicFailure(e: Exception) {

    }

    /**
     * Only on ACTION_DOWN: a touch outside the focused view, the emoji icon and the panel hides
     * the keyboard and, if emoji mode is on, closes the whole area. The event is then dispatched
     * as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (CommonUtils.isTouchOutside(currentFocus, ev)
                    && CommonUtils.isTouchOutside(binding.ivExpressio, ev)
                    && CommonUtils.isTouchOutside(binding.emojiPicker, ev)) {
                CommonUtils.hideKeyboard(this)
                if (binding.ivExpressio.isSelected) {
                    binding.ivExpressio.isSelected = false
                    ViewUtils.hide(binding.emojiPicker)
                    ViewUtils.hide(binding.expressionLayout)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // Other actions go to the window first, and fall back to onTouchEvent when nothing there
        // consumes them.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }
}
