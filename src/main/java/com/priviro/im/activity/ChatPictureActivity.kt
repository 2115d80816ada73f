/*
 * Shows a conversation's image and short-video messages in a four-column grid, with a selection
 * mode for deleting the chosen messages through RongIM or forwarding them through the router. The
 * options menu switches selection mode on and off: each click sets the adapter's flag, and the
 * rebuilt menu shows or hides the bottom bar. Adapter checkbox callbacks keep `selectList` in
 * sync. Each load builds a data source from the newest nonzero send time already in the list. A
 * "forward_message" event closes the screen.
 */
package com.priviro.im.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.util.ViewUtils
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.priviro.contacts.datasource.ChatPictureDataSource
import com.priviro.im.R
import com.priviro.im.adapter.ChatPictureAdapter
import com.priviro.im.entity.TimeMessage
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.observer.Observer
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import io.rong.message.SightMessage
import java.util.ArrayList

/**
 * @description : 会话-图片
 */
@Route(path = "/chat/chat_picture_activity")
class ChatPictureActivity : BaseRecyclerActivity<TimeMessage, List<TimeMessage>>()
        , ChatPictureAdapter.OnSelectListener, Observer<String> {

    /**
     * Set in `onInit` and null before it, so every use goes through a safe call.
     */
    private var ivPicDel: ImageView? = null
    private var ivPicShare: ImageView? = null
    private var tvSelectCount: TextView? = null
    private var bottomView: View? = null
    /**
     * Video item waiting for the permission result, so `requestPermissionSuccess` knows what to
     * play.
     */
    private var videoTimeMessage: TimeMessage? = null

    /**
     * Throws on first access if the extra is missing or is not the name of a `ConversationType`
     * constant.
     */
    private val conversationType by lazy { Conversation.ConversationType.valueOf(intent.getStringExtra("conversationType")!!) }
    private val mTargetId by lazy { intent.getStringExtra("mTargetId") }
    /**
     * Holds which branch the next `onPrepareOptionsMenu` call takes, and every call flips it. So
     * with DEFAULT the menu shows "选择" and the value becomes SELECT; the next rebuild shows "取消"
     * and sets it back.
     */
    private var status: Int? = STATUS_DEFAULT
    /**
     * Selected messages in the order they were checked, with no duplicates; deletion and
     * forwarding both read from it.
     */
    private val selectList: ArrayList<Message> = arrayListOf()
    /**
     * Items of view type 3 fill the whole row of four, and every other type takes one cell.
     */
    private val spanSize = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val itemViewType = adapter?.getItemViewType(position)
            return if (itemViewType != 3) 1 else 4
        }
    }

    override fun onInit() {
        // With attachToRoot set to true, `inflate` returns the root, so `bottomView` is
        // `bottomLayout` itself, and showing or hiding it affects the whole container.
        bottomView = layoutInflater.inflate(R.layout.chat_pic_bottom_layoutm, bottomLayout, true)
        ivPicDel = bottomView?.findViewById(R.id.iv_pic_delete)
        ivPicShare = bottomView?.findViewById(R.id.iv_pic_share)
        tvSelectCount = bottomView?.findViewById(R.id.tv_select_count)
        ivPicDel?.setOnClickListener {
            DialogHelper.AlertBuilder(this)
                    .setMessage("确认要删除选中的项目吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                        RongIM.getInstance().deleteMessages(getSelectId(), object : RongIMClient.ResultCallback<Boolean>() {
                            // Clears the selection and hides the bar before `refresh()` reloads
                            // the list, so no deleted message stays selected.
                            override fun onSuccess(p0: Boolean?) {
                                ToastUtils.show("移除成功")
                                selectList.clear()
                                ViewUtils.hide(bottomView)
                                refresh()
                            }

                            // On failure the selection and bar stay as they were, so the user can
                            // try again.
                            override fun onError(p0: RongIMClient.ErrorCode?) {
                                ToastUtils.show("移除失败")
                            }

                        })
                    })
                    .create().show()
        }
        // Sends the current selection as parcelables; the list is not cleared here.
        ivPicShare?.setOnClickListener {
            ARouter.getInstance().build("/chat/forward_activity")
                    .withParcelableArrayList("selectList", selectList)
                    .navigation()
        }
        // Paired with the unregister in `onDestroy`.
        EventBus2.getInstance().register("forward_message", this)
    }

    /**
     * Ignores the key and data: any "forward_message" event closes the screen.
     */
    override fun onEvent(key: String?, data: String?) {
        finish()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 4).apply {
            spanSizeLookup = spanSize
        }
    }

    override fun getDataSource(): IAsyncDataSource<List<TimeMessage>> {
        // The time and id come from the last item already loaded, so with an empty or unset
        // adapter both are 0.
        return ChatPictureDataSource(conversationType, mTargetId, getLastSentTime(), getLaseHeadId())
    }

    override fun getAdapter(): AbsRecyclerAdapter<TimeMessage, List<TimeMessage>> {
        return ChatPictureAdapter(this).apply {
            selectListener = this@ChatPictureActivity
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        menu?.clear()
        // The non-null check is redundant with the equality test, since a null `status` also falls
        // to the else branch.
        if (status != null && status == STATUS_DEFAULT) {
            menu?.add(100, 101, 0, "选择")
                    ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

            ViewUtils.hide(bottomView)
            status = STATUS_SELECT
        } else {
            menu?.add(100, 102, 0, "取消")
                    ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (selectList.size > 0) {
                ViewUtils.show(bottomView)
                tvSelectCount?.text = getString(R.string.chat_pics_select_count, selectList.size)
            } else {
                ViewUtils.hide(bottomView)
            }
            status = STATUS_DEFAULT
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Item 101 ("选择") turns checkboxes on and item 102 ("取消") turns them off.
     * `invalidateOptionsMenu` then runs `onPrepareOptionsMenu`, which flips the menu.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        (adapter as ChatPictureAdapter).isSelect = item.itemId == 101
        adapter?.notifyDataSetChanged()
        invalidateOptionsMenu()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only image and short-video content react; any other content type does nothing.
     */
    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        val lastItemData = adapter.data[position]
        val content = lastItemData.message?.content
        if (content is ImageMessage) {
            val bigImageIntent = Intent("io.rong.imkit.intent.action.picturepagerview")
            bigImageIntent.`package` = packageName
            bigImageIntent.putExtra("message", lastItemData.message)
            startActivity(bigImageIntent);
        } else if (content is SightMessage) {
            videoTimeMessage = lastItemData
            // The item is stored before asking, because the permission callback receives only the
            // request code.
            judgePermission(4, *PermissionConfig.instance.getPermissions())
        }
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        val builder = Uri.Builder()
        builder.scheme("rong").authority(packageName)
                .appendPath("sight").appendPath("player")
        val uri = Uri.parse(builder.build().toString())
        val intentSight = Intent("android.intent.action.VIEW", uri)
        intentSight.`package` = packageName
        intentSight.putExtra("SightMessage", videoTimeMessage?.message?.content)
        intentSight.putExtra("Message", videoTimeMessage?.message)
        startActivity(intentSight)
    }

    /**
     * Checking a message already in the list does not add it twice. Checking an item whose message
     * is null throws. The bar shows the count while at least one item is selected.
     */
    override fun onSelect(isChecked: Boolean, data: TimeMessage, realPosition: Int) {
        if (isChecked) {
            if (!selectList.contains(data.message))
                selectList.add(data.message!!)
        } else {
            selectList.remove(data.message)
        }
        if (selectList.size > 0) {
            ViewUtils.show(bottomView)
            tvSelectCount?.text = getString(R.string.chat_pics_select_count, selectList.size)
        } else {
            ViewUtils.hide(bottomView)
        }
    }

    /**
     * 通过选择的数据获取数据id组
     */
    private fun getSelectId(): IntArray? {
        // Returns an empty array when nothing is selected.
        return selectList.map { it.messageId }.toIntArray()
    }

    /**
     * 从列表末尾开始取第一个不为0的发送时间，
     * 都为0时返回0
     */
    private fun getLastSentTime(): Long? {
        // Example: send times [1000, 2000, 0] (oldest first) give 0 from the last item, so the
        // loop steps back and returns 2000. An empty list returns 0.
        if (adapter == null) return 0
        val dataList = adapter?.data!!
        var lastSentTime = 0L
        for (position in dataList.size - 1 downTo 0) {
            val timeMessage = dataList[position]
            lastSentTime = timeMessage.message?.sentTime ?: 0L
            if (lastSentTime != 0L) return lastSentTime
        }
        return lastSentTime
    }

    /**
     * 从列表末尾开始取第一个不为0的发送时间hashCode，
     * 都为0时返回0
     */
    private fun getLaseHeadId(): Int? {
        if (adapter == null) return 0
        val dataList = adapter?.data!!
        var lastHeadId = 0
        for (position in dataList.size - 1 downTo 0) {
            val timeMessage = dataList[position]
            // Uses `Long.hashCode`, the high 32 bits XOR the low 32 bits, so 2000 stays 2000. A
            // nonzero time whose two halves are equal hashes to 0 and is skipped like a zero time.
            lastHeadId = (timeMessage.message?.sentTime ?: 0L).hashCode()
            if (lastHeadId != 0) return lastHeadId
        }
        return lastHeadId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops `onEvent` from calling `finish()` on an activity that is already destroyed.
        EventBus2.getInstance().unregister("forward_message", this)
    }

    /**
     * Only the values `status` alternates between.
     */
    companion object {
        const val STATUS_DEFAULT = 0
        const val STATUS_SELECT = 1
    }
}
