package com.priviro.im.adapter

import android.content.Context
import io.rong.imkit.model.UIMessage

/** The owner's-messages banner: only the messages the group owner (lordId) sent. */
class TopMessageListAdapterEx(context: Context, private val lordId: String) : MessageListAdapter(context, ArrayList()) {

    override fun accept(message: UIMessage): Boolean = lordId == message.senderUserId
}
