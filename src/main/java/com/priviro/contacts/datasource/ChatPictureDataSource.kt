/*
 * Loads a conversation's image and short-video messages from the Rong IM history, 50 at a time,
 * going backward, and turns them into a flat list of TimeMessage entries grouped by day. The
 * `time` and `headId` fields carry state from one page to the next. `time` holds the oldest sent
 * time seen so far, so each request continues before the previous batch. `headId` holds the hash
 * of the last day string, so a day that spans two pages gets no second header. Each request emits
 * exactly one list, or one error.
 */
package com.priviro.contacts.datasource

import com.priviro.im.entity.TimeMessage
import com.valrinor.framework.abs.datasource.RxCustomDataSource
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import java.text.SimpleDateFormat
import java.util.Locale

class ChatPictureDataSource(
    var conversationType: Conversation.ConversationType?,
    var mTargetId: String?,
    var time: Long? = System.currentTimeMillis(),
    var headId: Int? = 0
) : RxCustomDataSource<List<TimeMessage>>() {

    /**
     * Turns a message's sentTime into a day string. Its hashCode is what `headId` compares, so two
     * messages get the same header only if they format to the same day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)


    override fun loadListFromNetWork(params: HashMap<String, Any>?): Flowable<List<TimeMessage>> {

        return Flowable.create(FlowableOnSubscribe<List<TimeMessage>> { emitter ->
            if (currentPage == 1) {
                // Page 1 restarts from now with no header seen. Without this, a refresh would
                // continue from the old cursor and could skip the first header.
                time = System.currentTimeMillis()
                headId = 0
            }
            RongIMClient.getInstance().getHistoryMessages(
                conversationType, mTargetId, arrayOf(
                    "RC:ImgMsg",
                    "RC:SightMsg"
                ).toList(), time!!, 50, RongCommonDefine.GetMessageDirection.FRONT,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(messageList: List<Message>?) {
                        var result = mutableListOf<TimeMessage>()
                        if (messageList != null && messageList.size > 0) {
                            for (message in messageList) {
                                var timeString: String = dateFormat.format(message.sentTime)
                                // Keeps the smallest sentTime in the batch as the cursor for the
                                // next page's FRONT query, whatever order the messages arrive in.
                                if (message.sentTime < time!!) time = message.sentTime
                                // Insert a date header whenever the day changes
                                if (headId == 0 || headId != timeString.hashCode()) {
                                    // A zero `headId` always forces a header, so the first message
                                    // of a fresh load always opens a day group.
                                    headId = timeString.hashCode()
                                    var timeMessage = TimeMessage(1)
                                    timeMessage.setTime(timeString)
                                    result.add(timeMessage)
                                }
                                // Every message gets its own entry that carries the same day
                                // string as its header.
                                var timeMessage = TimeMessage()
                                timeMessage.setMessage(message)
                                timeMessage.setTime(timeString)
                                result.add(timeMessage)
                            }
                        }
                        // A null or empty history still emits an empty list, so the caller can
                        // tell the list has no more pages.
                        emitter.onNext(result)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        emitter.onError(Exception("加载失败"))
                    }
                })
        }, BackpressureStrategy.BUFFER)
    }


}
