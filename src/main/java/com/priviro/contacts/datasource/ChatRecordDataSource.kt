/*
 * Pages through a conversation's history for the message types listed in `objectNames`, requesting
 * up to 500 at a time in the FRONT direction. Each message is wrapped with UIMessage.obtain, and
 * the list is passed straight to the response sender. `oldestSentTime` is the cursor shared
 * between pages. It is -1 on the first page and then the sentTime of the last message returned.
 * Each request emits exactly one list, or one error.
 */
package com.priviro.contacts.datasource

import com.valrinor.framework.abs.datasource.RxCustomDataSource
import com.valrinor.framework.mvchelper.mvc.ResponseSender
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.rong.imkit.model.UIMessage
import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class ChatRecordDataSource(
    var conversationType: Conversation.ConversationType?,
    var mTargetId: String?,
    var oldestSentTime: Long? = -1L
) : RxCustomDataSource<List<UIMessage>>() {

    /**
     * Message type names passed to getHistoryMessages. Only messages of these types come back.
     */
    private val objectNames = ArrayList<String>()

    init {
        objectNames.add("RC:TxtMsg")
        objectNames.add("RC:VcMsg")
        objectNames.add("RC:ImgMsg")
        objectNames.add("RC:ImgTextMsg")
        objectNames.add("RC:FileMsg")
        objectNames.add("RC:LBSMsg")
        objectNames.add("RC:SightMsg")
        // 公众帐号消息
        objectNames.add("RC:PSImgTxtMsg")
        objectNames.add("RC:PSMultiImgTxtMsg")
    }

    /**
     * Forwards the loaded list unchanged. If `sender` is null, the data is dropped.
     */
    override fun loadSubscriberOnNext(data: List<UIMessage>?, sender: ResponseSender<List<UIMessage>>?) {
        sender?.sendData(data)
    }

    override fun loadListFromNetWork(params: HashMap<String, Any>?): Flowable<List<UIMessage>> {

        return Flowable.create(FlowableOnSubscribe<List<UIMessage>> { emitter ->
            if (currentPage == 1) {
                // Resets the cursor so that page 1 always repeats the same first query rather than
                // resuming.
                oldestSentTime = -1L
            }
            RongIMClient.getInstance().getHistoryMessages(conversationType,
                mTargetId,
                objectNames.toList(),
                oldestSentTime!!, 500,
                RongCommonDefine.GetMessageDirection.FRONT,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(messageList: List<Message>?) {
                        val result = ArrayList<UIMessage>()
                        if (messageList != null && messageList.size > 0) {
                            for (message in messageList) {
                                result.add(UIMessage.obtain(message))
                            }
                            // The next page starts from the last element's sentTime in the
                            // returned order. For an empty or null batch the cursor is left
                            // unchanged, so asking again repeats the same query.
                            oldestSentTime = messageList[messageList.size - 1].sentTime
                        }
                        emitter.onNext(result)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        emitter.onError(Exception("加载失败"))
                    }
                })
        }, BackpressureStrategy.BUFFER)
    }
}
