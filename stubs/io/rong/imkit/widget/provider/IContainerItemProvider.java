// Stand-in for the IM SDK's io.rong.imkit.widget.provider.IContainerItemProvider: message templates that draw one content type in the message list.
package io.rong.imkit.widget.provider;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;

public interface IContainerItemProvider<T> {
    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    /** Register with RongIM.registerMessageTemplate; annotate with @ProviderTag. T is the content class. */
    abstract class MessageProvider<T> implements IContainerItemProvider<UIMessage> {
        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        /** Offers the registered long-click actions (RongMessageItemLongClickActionManager) in a list dialog. */
        public void onItemLongClick(final View view, int position, T content, final UIMessage message) {
            final List<MessageItemLongClickAction> actions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
            if (actions.isEmpty()) {
                return;
            }
            String[] titles = new String[actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = actions.get(i).getTitle();
            }
            new AlertDialog.Builder(view.getContext()).setItems(titles, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    actions.get(which).listener.onMessageItemLongClick(view.getContext(), message);
                }
            }).show();
        }

        /** Binds the row through the typed bindView. */
        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (T) data.getContent(), data);
        }
    }
}
