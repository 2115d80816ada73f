/*
 * Shows the user's saved chat messages in a recycler list, loaded by CollectionDataSource and
 * drawn by CollectAdapter, which reports child-view taps back to this activity. Tapping an item
 * asks for confirmation, sends its content to the conversation named in the launch intent, and
 * closes the screen. A long press asks to delete the item through DelCollectionTask and removes it
 * from the list once that succeeds. Cover taps open a picture preview, while switch taps either
 * play a voice clip with an animated icon or, after a permission check, open the sight player.
 * onInit must run before any send, because it fills the target fields used by sending and by the
 * player's Message; videoMessage carries the tapped video across the permission request.
 */
package com.priviro.im.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.CollectMessage
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.priviro.im.R
import com.priviro.im.adapter.CollectAdapter
import com.priviro.im.adapter.CollectAdapter.OnCollectClickListener
import com.priviro.im.dataSource.CollectionDataSource
import com.priviro.im.dataSource.DelCollectionTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.api.SimpleTaskCallback
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.utils.ToastUtils
import io.rong.imkit.manager.AudioPlayManager
import io.rong.imkit.manager.IAudioPlayListener
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.SightMessage
import io.rong.message.VoiceMessage

@Route(path = "/chat/collection_activity")
class CollectionActivity : BaseRecyclerActivity<CollectMessage, ListModel<CollectMessage>>(), OnCollectClickListener{

    /**
     * Read from the launch intent in onInit and force-unwrapped when sending, so a confirmed send
     * fails if the extra was absent.
     */
    private var mTargetId: String? = null
    private var mConversationType: Conversation.ConversationType? = null
    /**
     * Kept in a field because requestPermissionSuccess receives only a request code, not the
     * tapped item.
     */
    private var videoMessage: SightMessage? = null

    override fun onInit() {
        mTargetId = intent.getStringExtra("targetId")
        // The cast is to a non-null type, so a missing extra throws here instead of leaving the
        // field null.
        mConversationType =
            intent.getSerializableExtra("conversationType") as Conversation.ConversationType
    }

    override fun getAdapter(): AbsRecyclerAdapter<CollectMessage, ListModel<CollectMessage>> {
        val adapter = CollectAdapter(this)
        // Registering this activity routes cover and switch taps to onClick below.
        adapter.setOnCollectClickListener(this)
        return adapter
    }

    override fun getDataSource(): IAsyncDataSource<ListModel<CollectMessage>> =
        CollectionDataSource()

    /**
     * view is the tapped child; updateView is the image whose drawable is swapped while a voice
     * clip plays.
     */
    override fun onClick(view: View, updateView: View, data: CollectMessage?) {
        when {
            view.id == R.id.iv_cover -> {
                val intent = Intent(this, PicturePreviewActivity::class.java)
                intent.setPackage(packageName)
                intent.putExtra("message", data?.content)
                startActivity(intent)
            }
            view.id == R.id.iv_switch -> {
                // Type 3 is a voice message; anything else is played as a sight (video) message
                if (data?.type == 3) {
                    AudioPlayManager.getInstance().startPlay(
                        this,
                        (data.content as VoiceMessage).uri,
                        object : IAudioPlayListener {
                            override fun onStart(uri: Uri?) {
                                play(updateView, true)
                            }
                            override fun onStop(uri: Uri?) {
                                play(updateView, false)
                            }

                            override fun onComplete(uri: Uri?) {
                                play(updateView, false)
                            }
                        })
                } else {
                    // The cast throws if data is null or its content is not a SightMessage.
                    videoMessage = data?.content as SightMessage
                    // Request code 4 is passed, but requestPermissionSuccess ignores the code and
                    // always opens the sight player.
                    judgePermission(
                        4,
                        *PermissionConfig.allPermission
                    )
                }
            }
        }
    }

    override fun onItemClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        // The content is captured now and reused by the dialog callback, so it is the item that
        // was tapped that gets sent.
        val b = (adapter.data as ListModel<CollectMessage>).list[position].content
        DialogHelper.AlertBuilder(this)
            .setMessage("你确定要发送该收藏消息吗？")
            .setNegativeButton("取消",null)
            .setPositiveButton("确定", DialogInterface.OnClickListener{ i, j ->
                val userInfo = RongUserInfoManager.getInstance()
                    .getUserInfo(RongIMClient.getInstance().currentUserId)
                // Attaching the current user's profile lets the sent message carry sender info.
                b?.userInfo = userInfo
                ARouter.getInstance().navigation(ImRongService::class.java).sendMsg(
                    mTargetId!!,
                    mConversationType!!, b!!
                )
                // Closing after sending returns the user to the screen that opened this list.
                finish()
            }).create().show()
    }

    override fun itemLongClicked(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        // The item object itself is captured, so the later removal finds it by value rather than
        // by index.
        val b = (adapter.data as ListModel<CollectMessage>).list[position]
        DialogHelper.AlertBuilder(this)
            .setMessage("你确定要删除该收藏吗？")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", DialogInterface.OnClickListener { i, j ->
                taskHelper.execute(DelCollectionTask(b.id!!), object : SimpleTaskCallback<JsonObject>(){
                    override fun onStart(id: Any?) {
                        showLoading(id)
                    }

                    override fun onSuccess3(id: Any?, result: JsonObject?) {
                        dismissLoading(id)
                        ToastUtils.show("移除成功")
                        (adapter.data as ListModel<CollectMessage>).list.remove(b)
                        // position is the index captured at long-press time; the full refresh that
                        // follows rebinds rows shifted by the removal.
                        adapter.notifyItemRemoved(position)
                        adapter.notifyDataSetChanged()
                    }

                    override fun onError3(id: Any?, error: Exception?) {
                        super.onError3(id, error)
                        dismissLoading(id)
                    }
                })
            }).create().show()
    }

    /**
     * Loads a fresh AnimationDrawable on each call; when stopping, the visible animation ends
     * because the image is replaced with the static voice icon.
     */
    private fun play(updateView:View, playing:Boolean){
        var acRes =
            resources.getDrawable(io.rong.imkit.R.drawable.rc_an_voice_receive)
            as AnimationDrawable
        if(playing){
            (updateView as ImageView).setImageDrawable(acRes)
            acRes.start()
        }else{
            (updateView as ImageView).setImageDrawable(resources.getDrawable(io.rong.imkit.R.drawable.rc_ic_voice_receive))
            acRes.stop()
        }
    }
    override fun onDestroy() {
        // Stopping playback first keeps audio from continuing after the screen closes.
        AudioPlayManager.getInstance().stopPlay()
        super.onDestroy()
    }

    override fun requestPermissionSuccess(requestCode: Int) {
        super.requestPermissionSuccess(requestCode)
        // Opens the sight player via rong://<package>/sight/player
        val uri = Uri.Builder().scheme("rong").authority(packageName).appendPath("sight")
            .appendPath("player").build().toString()
        val intent =
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        // Limiting the VIEW intent to this app's package makes the sight URI resolve only within
        // the app.
        intent.setPackage(packageName)
        intent.putExtra("SightMessage", videoMessage)
        // Message.obtain pairs the video with the conversation fields set in onInit, so the player
        // gets both the raw content and a full Message.
        intent.putExtra(
            "Message",
            Message.obtain(mTargetId, mConversationType, videoMessage)
        )
        startActivity(intent)
    }
}
