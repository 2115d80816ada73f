/*
 * Extends the chat library's conversation list adapter so that taps and long presses are handled
 * on the whole row. setOnPortraitItemClick keeps its own copy of the listener, and the click
 * handler set in bindView calls it. A long press shows a one-item dialog whose choice asks the
 * library to remove the conversation. The row leaves this adapter only after the library reports
 * success.
 */
package com.priviro.im.adapter

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.Toast
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIConversation
import io.rong.imkit.widget.adapter.ConversationListAdapter
import io.rong.imlib.RongIMClient

/**
 * The chat tab's rows: a tap opens the conversation (through the list's OnPortraitItemClick), a
 * long press offers 删除会话, which takes the conversation off the list.
 */
class ConversationListAdapterEx(context: Context) : ConversationListAdapter(context) {

    private var portraitItemClick: ConversationListAdapter.OnPortraitItemClick? = null

    override fun setOnPortraitItemClick(listener: ConversationListAdapter.OnPortraitItemClick?) {
        super.setOnPortraitItemClick(listener)
        // Kept here as well as in the parent, because the click handler set in bindView reads this
        // field.
        portraitItemClick = listener
    }

    override fun bindView(v: View, position: Int, data: UIConversation) {
        super.bindView(v, position, data)
        // Replaces any click listener that super.bindView set on the row. If no listener was set,
        // a tap does nothing.
        v.setOnClickListener { portraitItemClick?.onPortraitItemClick(it, data) }
        v.setOnLongClickListener {
            AlertDialog.Builder(mContext)
                    .setItems(arrayOf("删除会话")) { _, _ -> removeConversation(data) }
                    .show()
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    private fun removeConversation(data: UIConversation) {
        RongIM.getInstance().removeConversation(data.conversationType, data.conversationTargetId,
                object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(ok: Boolean?) {
                        // Rows are compared by identity with the bound UIConversation, so only
                        // that object is dropped and the others keep their order.
                        val kept = (0 until count).map { getItem(it) }.filter { it !== data }
                        clear()
                        kept.forEach { add(it) }
                        notifyDataSetChanged()
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                        // If removal fails, the list stays as it was.
                        Toast.makeText(mContext, "删除会话失败", Toast.LENGTH_SHORT).show()
                    }
                })
    }
}
