/*
 * Shows a full-screen notice for an incoming vibration message: it plays a short sound once, runs
 * a wave animation and shows the sender's or group's avatar and name. onInit reads the Message
 * from the intent, starts the sound and fills the views from RongUserInfoManager's cache. It then
 * wires the close and open-chat taps, configures the wave and registers with EventBus. When user
 * or group info arrives later, the onEventMainThread handlers update the stored userInfo or group
 * and the views. onDestroy releases the player and ends the EventBus registration made in onInit.
 */
package com.priviro.im.activity

import android.graphics.Color
import android.graphics.Paint
import android.media.MediaPlayer
import android.support.v4.view.animation.LinearOutSlowInInterpolator

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.im.R
import com.priviro.im.databinding.ActivityVibrationDetailBinding
import com.valrinor.framework.abs.BaseNoActionBarActivity
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.utils.DensityUtils
import com.valrinor.framework.utils.glid.ImageLoader

import io.rong.common.RLog
import io.rong.eventbus.EventBus
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Group
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

@Route(path = "/chat/vibration_details_activity")
class VibrationDetailsActivity : BaseNoActionBarActivity<BaseContract.BasePresenter>() {
    /**
     * The cast runs on first access, so it relies on rootDataBinding already holding the binding
     * inflated from activity_vibration_detail.
     */
    private val binding by lazy {
        rootDataBinding as ActivityVibrationDetailBinding
    }
    private val message by lazy {
        // The intent must carry a "message" extra; otherwise the !! throws on first access, which
        // happens in onInit.
        intent.getParcelableExtra<Message>("message")!!
    }

    /**
     * Reset to null after every release, so vibration() and onDestroy never release the same
     * player twice.
     */
    private var mediaPlayer: MediaPlayer?= null
    private var userInfo: UserInfo?= null
    private var group: Group?=null
    override fun onInit() {
        //处理振动音效
        vibration()

        // Only PRIVATE and GROUP are handled; other types leave the views unfilled and the tap
        // below only finishes. If the cache returns null, setViewData changes nothing and the
        // views wait for the event handlers below.
        if (message.conversationType === Conversation.ConversationType.PRIVATE) {
            userInfo = RongUserInfoManager.getInstance().getUserInfo(message!!.senderUserId)
            setViewData(null,userInfo)
        }else if(message.conversationType === Conversation.ConversationType.GROUP){
            group = RongUserInfoManager.getInstance().getGroupInfo(message!!.targetId)
            setViewData(group,null)
        }
        binding.tvTitle.setOnClickListener{
            finish()
        }
        // Both branches call startPrivateChat with the message's own conversation type; a group
        // chat is opened with targetId rather than the sender's id.
        binding.tvTextCount.setOnClickListener{
            if(message.conversationType === Conversation.ConversationType.PRIVATE){
                // The sender id comes from the message; the title is empty until userInfo is known.
                ARouter.getInstance().navigation(ImRongService::class.java).startPrivateChat(
                                this@VibrationDetailsActivity,
                                message!!.conversationType,
                                message!!.senderUserId,
                                userInfo?.name ?: "",
                                null
                        )
            }else if(message.conversationType === Conversation.ConversationType.GROUP){
                ARouter.getInstance().navigation(ImRongService::class.java).startPrivateChat(
                                this@VibrationDetailsActivity,
                                message!!.conversationType,
                                message!!.targetId,
                                group?.name ?: "",
                                null
                        )
            }
            // Runs for every conversation type, so this screen closes even when no chat was
            // opened.
            finish()
        }

        // The radius is given in dp and converted to pixels, so 35 dp becomes 70 px on a density-2
        // screen; all settings are applied before startWave.
        binding.waveView.setInitialRadius(DensityUtils.dp2px(this,35f).toFloat())
        binding.waveView.setDuration(2000)
        binding.waveView.setStyle(Paint.Style.FILL)
        binding.waveView.setColor(Color.parseColor("#ffffff"))
        binding.waveView.setInterpolator(LinearOutSlowInInterpolator())
        startWave()
        EventBus.getDefault().register(this);

    }

    /**
     * Callers pass exactly one non-null argument; if both are null, nothing changes.
     */
    private fun setViewData(group: Group?, userInfo: UserInfo?) {
        if(userInfo!=null){
            ImageLoader.loadResourceOrUrl(this@VibrationDetailsActivity,userInfo!!.portraitUri?.toString()?:"",binding.ivVibration)
            binding.tvNickName.text = userInfo!!.name
            binding.tvDesc.text = userInfo!!.name +"想和你聊聊"
        }
        if(group!=null){
            ImageLoader.loadResourceOrUrl(this@VibrationDetailsActivity,group!!.portraitUri?.toString()?:"",binding.ivVibration)
            binding.tvNickName.text = group!!.name
            binding.tvDesc.text = group!!.name +" 群主"
        }


    }

    override fun initPresenter(): BaseContract.BasePresenter? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_vibration_detail
    }
    /**
     * EventBus routes events here by parameter type on the main thread; the id check drops updates
     * for other groups, and storing the group keeps the chat title current.
     */
    fun onEventMainThread(groupInfo: Group) {
        if(groupInfo.id.equals(message.targetId)){
            group = groupInfo
            setViewData(groupInfo,null)
        }
    }
    /**
     * Only updates for this message's sender are kept, so the title later passed to
     * startPrivateChat uses the fresh name.
     */
    fun onEventMainThread(userInfo: UserInfo) {
        if(userInfo.userId.equals(message!!.senderUserId)){
            this.userInfo = userInfo
            setViewData(null,userInfo)
        }
    }
    fun stopWave(){
        binding.waveView.stop()
    }
    fun startWave(){
        binding.waveView.start()
    }
    /**
     * Any earlier player is stopped and released before a new one is created, so repeated calls
     * never leave two players playing.
     */
    private fun vibration() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }

            mediaPlayer = MediaPlayer.create(this, R.raw.vibration);

            //            播放音频
            mediaPlayer?.start();

            //            当音频播放完后，需要对MediaPlayer对象进行释放
            mediaPlayer?.setOnCompletionListener(object:MediaPlayer.OnCompletionListener{
                // The player passed in is the one created above; after releasing it, the field is
                // cleared so onDestroy skips it.
                override fun onCompletion(player: MediaPlayer?) {
                    if (player != null)
                        try {
                            player!!.stop()
                            player!!.reset()
                            player!!.release()
                        } catch (e: Exception) {
                            RLog.e("MyMessageNotificationManager", "sound", e)
                        }

                    if (mediaPlayer != null) {
                            mediaPlayer = null
                        }
                }

            })
        } catch (e: Exception) {
            RLog.e("MyMessageNotificationManager", "sound", e);
        if (mediaPlayer != null)
                mediaPlayer = null
        }
    }

    /**
     * Releases the player only if the sound has not finished yet, since the completion listener
     * already cleared the field otherwise.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        EventBus.getDefault().unregister(this);
    }
}
