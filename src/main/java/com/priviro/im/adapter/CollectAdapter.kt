/*
 * Shows a user's saved chat messages in a RecyclerView, one row per CollectMessage, with a
 * different row layout for text, image, voice and short-video content. The message type number
 * picks a view type, the view type picks a layout, and the bind step casts the row's binding and
 * content to match that type. Taps on an image cover or on a play switch go to one shared
 * listener, which gets the item's data. A private background task can turn a Collect into a
 * thumbnail Uri and load it into an ImageView.
 */
package com.priviro.im.adapter

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import com.priviro.bc_base.adapter.ModelListAdapter
import com.priviro.bc_base.entity.Collect
import com.priviro.bc_base.entity.CollectMessage
import com.priviro.bc_base.entity.ListModel
import com.priviro.im.R
import com.priviro.im.databinding.ItemCollectImageBinding
import com.priviro.im.databinding.ItemCollectSightBinding
import com.priviro.im.databinding.ItemCollectTextBinding
import com.priviro.im.databinding.ItemCollectVoiceBinding
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.glid.ImageLoader
import io.rong.message.ImageMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

class CollectAdapter(context: Context): ModelListAdapter<CollectMessage, ListModel<CollectMessage>>(context,ListModel<CollectMessage>()) {
    /**
     * Stays null until setOnCollectClickListener is called, and taps are ignored until then.
     */
    private var collectClickListener:OnCollectClickListener ? = null
    companion object {
        /**
         * These view type ids differ from the message type numbers, so message type 2 (image) maps
         * to ITEM_IMAGE, which is 4.
         */
        const val ITEM_TEXT = 3
        const val ITEM_IMAGE = 4
        const val ITEM_VOICE = 5
        const val ITEM_SIGHT = 6
    }
    /**
     * Shared by every bind. c_time holds seconds, so each branch multiplies it by 1000 before
     * formatting.
     */
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    // Message types: 1 text, 2 image, 3 voice, 4 sight
    override fun getItemViewTypeHF(realPosition: Int): Int {
        // Any type other than 1 to 4 falls back to the text row.
        when (mDataList.get(realPosition).type) {
            1 ->return ITEM_TEXT
            3 ->return ITEM_VOICE
            2 ->return ITEM_IMAGE
            4 ->return ITEM_SIGHT
        }
        return ITEM_TEXT
    }

    /**
     * Unknown view types also get the text layout, matching the fallback in getItemViewTypeHF.
     */
    override fun getItemLayoutId(type: Int): Int {
        when (type) {
            ITEM_TEXT -> return R.layout.item_collect_text
            ITEM_VOICE -> return R.layout.item_collect_voice
            ITEM_IMAGE -> return R.layout.item_collect_image
            ITEM_SIGHT -> return R.layout.item_collect_sight
        }
        return R.layout.item_collect_text
    }

    override fun onBindViewHolderHF(
        baseViewHolder: AbsRecyclerAdapter.BaseViewHolder<*>?,
        realPosition: Int,
        data: CollectMessage?
    ) {
        // Null data leaves the row showing whatever it was last bound with.
        if (data == null) return
        // The branches use the same numbers as getItemViewTypeHF, so each binding cast matches the
        // layout inflated for that row. A type outside 1 to 4 gets the text layout but no branch
        // fills it.
        when (data.type) {
            1 -> {
                val textBinding = baseViewHolder?.binding as ItemCollectTextBinding
                val message: TextMessage = data.content as TextMessage
                textBinding.cetName.text = message.userInfo.name
                textBinding.tvContent.text = message.content
                // A null c_time shows an empty date instead of failing on the conversion.
                textBinding.cetTime.text = if (data.c_time != null) format.format(data.c_time!!.toLong() * 1000L) else ""

            }
            2 -> {
                val imageBinding = baseViewHolder?.binding as ItemCollectImageBinding
                val message: ImageMessage = data.content as ImageMessage
                imageBinding.cetName.text = message.userInfo.name
                imageBinding.cetTime.text = if (data.c_time != null) format.format(data.c_time!!.toLong() * 1000L) else ""
                ImageLoader.loadUriImage(context, message.thumUri, imageBinding.ivCover)
                // The listener is set again on every bind, so a recycled row reports the item it
                // now shows.
                imageBinding.ivCover.setOnClickListener(android.view.View.OnClickListener {
                    if (collectClickListener != null)
                        collectClickListener?.onClick(imageBinding.ivCover, imageBinding.ivCover, data)
                })
            }
            3 -> {
                val voiceBinding = baseViewHolder?.binding as ItemCollectVoiceBinding
                val message: VoiceMessage = data.content as VoiceMessage
                voiceBinding.cetName.text = message.userInfo.name
                voiceBinding.cetTime.text = if (data.c_time != null) format.format(data.c_time!!.toLong() * 1000L) else ""
                // Splits whole seconds into minutes and seconds, so a duration of 125 shows as
                // "02:05".
                voiceBinding.tvVoiceDuration.text = "%02d:%02d".format(message.duration / 60, message.duration % 60)
                // The progress bar counts in seconds, the same unit as the duration.
                voiceBinding.progress.max = message.duration
                voiceBinding.ivSwitch.setOnClickListener {
                    if (collectClickListener != null) collectClickListener?.onClick(
                        voiceBinding.ivSwitch,
                        voiceBinding.ivSwitch,
                        data
                    )
                }
            }
            4 -> {
                val sightBinding = baseViewHolder?.binding as ItemCollectSightBinding
                val message: SightMessage = data.content as SightMessage
                sightBinding.cetName.text = message.userInfo.name
                sightBinding.cetTime.text = if (data.c_time != null) format.format(data.c_time!!.toLong() * 1000L) else ""
                sightBinding.tvSightDuration.text = "%02d:%02d".format(message.duration / 60, message.duration % 60)
                // Converts bytes to megabytes with two decimals, so 3145728 bytes shows as
                // "3.00M".
                sightBinding.tvSightLength.text = "%.2fM".format (message.size.toFloat() / (1024 * 1024))
                ImageLoader.loadUriImage(context, message.thumbUri, sightBinding.ivCover)
                sightBinding.ivSwitch.setOnClickListener((View.OnClickListener {
                    if (collectClickListener != null) collectClickListener?.onClick(
                        sightBinding.ivSwitch,
                        sightBinding.ivSwitch,
                        data
                    )
                }))
            }
        }

    }

    /**
     * Replaces any listener set earlier, because only one is kept.
     */
    fun setOnCollectClickListener(collectClickListener: OnCollectClickListener) {
        this.collectClickListener = collectClickListener
    }

    /**
     * As a fun interface it can be passed as a lambda. The bind code passes the tapped view as
     * both view and updateView.
     */
    fun interface OnCollectClickListener{
        fun onClick(view: View, updateView: View, data: CollectMessage?)
    }

    /**
     * Weak references let the view and context be freed while the task is still running.
     */
    private class ParseTask(imageView: ImageView, context: Context)  : AsyncTask<Collect?, Void, Uri?>() {
        var imageView: WeakReference<ImageView> = WeakReference(imageView)
        var context: WeakReference<Context> = WeakReference(context)
        /**
         * Only the first argument is read. Type 4 returns the Uri from parseSight, while type 3
         * runs parseVoice and still returns null.
         */
        override fun doInBackground(vararg params: Collect?): Uri? {
            val collect=params[0]
            if(collect!=null && collect.type==4){
                return collect.parseSight(context.get()!!)
            }else if(collect!=null && collect.type==3){
                collect.parseVoice(context.get()!!)
            }
            return null
        }

        /**
         * Runs on the main thread and loads only a non-null Uri, using whatever the weak
         * references still hold.
         */
        override fun onPostExecute(result: Uri?) {
            if(result!=null){
                ImageLoader.loadUriImage(context.get(), result, imageView.get())
            }

        }
    }

}
