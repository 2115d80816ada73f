// Stand-in for the IM SDK's io.rong.imkit.RongMessageItemLongClickActionManager: the actions offered when a message bubble is long-pressed.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.provider.MessageItemLongClickAction;

public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();
    /**
     * Starts empty, unlike the real manager, which holds the kit's own copy and delete actions.
     */
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.add(action);
    }

    public synchronized List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return new ArrayList<>(actions);
    }
}
