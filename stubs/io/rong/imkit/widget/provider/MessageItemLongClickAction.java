// Stand-in for the IM SDK's io.rong.imkit.widget.provider.MessageItemLongClickAction: one entry of a message's long-press menu.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

/**
 * Holds only a title and listener; the SDK's class adds a show filter.
 */
public class MessageItemLongClickAction {
    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    private final String title;
    public final MessageItemLongClickListener listener;

    public MessageItemLongClickAction(String title, MessageItemLongClickListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }
}
