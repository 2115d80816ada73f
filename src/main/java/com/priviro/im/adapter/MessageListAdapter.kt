/*
 * Shows UIMessage rows, each built from item_message_list with a name label over a frame. The
 * frame holds the view that the chat library's template for that content class creates. A view
 * type is an index into providers, which grows as getItemViewType meets new templates, so
 * onCreateViewHolder and onBindViewHolder get the template back from the type. Subclasses narrow
 * what is shown through accept, which both addMessage and addOlder consult.
 */
package com.priviro.im.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.priviro.im.R
import io.rong.imkit.RongContext
import io.rong.imkit.model.UIMessage
import io.rong.imkit.userInfoCache.RongUserInfoManager
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imlib.model.Message

/**
 * Message rows of a conversation (MyConversationFragment) or of a search result: the sender's name
 * over the content drawn by the message template registered for the content's class. The list is
 * the caller's own, so changes made to it show after notifyDataSetChanged.
 */
open class MessageListAdapter(protected val context: Context, protected val messages: ArrayList<UIMessage>) :
        RecyclerView.Adapter<MessageListAdapter.ViewHolder>() {

    /**
     * A null entry stands for messages that have no content or no registered template. Entries are
     * only ever added, so a type number keeps its meaning once it has been handed out.
     */
    private val providers = ArrayList<IContainerItemProvider.MessageProvider<*>?>()

    /** Whether a message belongs in this list; every message does here. */
    open fun accept(message: UIMessage): Boolean = true

    /** Adds a new message at the bottom; returns whether it was taken. */
    fun addMessage(message: UIMessage): Boolean {
        // Duplicates are judged by messageId, so a message that is already present is refused and
        // false is returned.
        if (!accept(message) || messages.any { it.messageId == message.messageId }) {
            return false
        }
        messages.add(message)
        // Only the new last row is announced, because no row above it has moved.
        notifyItemInserted(messages.size - 1)
        return true
    }

    /** Puts older messages (oldest first) above the ones shown; returns how many were taken. */
    fun addOlder(older: List<UIMessage>): Int {
        val taken = older.filter { accept(it) }
        // The taken messages take indexes 0 to taken.size - 1 and push the current rows down. For
        // example, adding three older messages to five shown gives eight, and the old first row
        // moves to index 3.
        messages.addAll(0, taken)
        // The whole list is refreshed because every existing row has changed position.
        notifyDataSetChanged()
        return taken.size
    }

    fun getItem(position: Int): UIMessage = messages[position]

    override fun getItemCount(): Int = messages.size

    private fun providerOf(message: UIMessage): IContainerItemProvider.MessageProvider<*>? {
        val content = message.content ?: return null
        // Looked up by the content's exact class. A null content, or a null RongContext instance,
        // gives the null entry.
        return RongContext.getInstance()?.getMessageTemplate(content.javaClass)
    }

    override fun getItemViewType(position: Int): Int {
        val provider = providerOf(messages[position])
        // indexOf compares with equals, so messages whose contents share a template share a view
        // type. For example, text, image, text gives types 0, 1, 0.
        var type = providers.indexOf(provider)
        if (type < 0) {
            providers.add(provider)
            type = providers.size - 1
        }
        return type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LayoutInflater.from(context).inflate(R.layout.item_message_list, parent, false)
        val holder = ViewHolder(row)
        // viewType comes from getItemViewType, so it indexes an entry that already exists.
        val provider = providers[viewType]
        if (provider != null) {
            holder.content.addView(provider.newView(context, holder.content))
        } else {
            // A message with no template gets a plain TextView, which onBindViewHolder casts back
            // for that type.
            holder.content.addView(TextView(context))
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messages[position]
        val send = message.messageDirection == Message.MessageDirection.SEND
        (holder.itemView as LinearLayout).gravity = if (send) Gravity.END else Gravity.START
        // The name comes from the message's own user info, then from the user info cache, and
        // otherwise it is the raw sender id.
        val info = message.userInfo ?: RongUserInfoManager.getInstance().getUserInfo(message.senderUserId)
        holder.name.text = info?.name ?: message.senderUserId
        val view = holder.content.getChildAt(0)
        // The unchecked cast lets bindView take the message whatever content type the template
        // declares.
        val provider = providers[getItemViewType(position)] as IContainerItemProvider.MessageProvider<Any>?
        if (provider == null) {
            (view as TextView).text = "[" + message.objectName + "]"
            // Rows without a template show the objectName in brackets and get no click or
            // long-press handling.
            return
        }
        provider.bindView(view, position, message)
        // holder.adapterPosition is read at click time, so it accounts for rows inserted above
        // after binding, such as those addOlder puts on top.
        view.setOnClickListener { provider.onItemClick(it, holder.adapterPosition, message.content, message) }
        view.setOnLongClickListener {
            provider.onItemLongClick(it, holder.adapterPosition, message.content, message)
            // Returning true consumes the long press, so the click handler does not also run.
            true
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both ids have to exist in item_message_list, or !! throws when the holder is created.
         */
        val name: TextView = itemView.findViewById(R.id.tv_message_name)!!
        val content: FrameLayout = itemView.findViewById(R.id.fl_message_content)!!
    }
}
