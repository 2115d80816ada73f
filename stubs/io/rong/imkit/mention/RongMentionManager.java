// Stand-in for the IM SDK's io.rong.imkit.mention.RongMentionManager: @-mentions typed into the open input bar.
package io.rong.imkit.mention;

import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    /** The app's answer to "@" typed in a group's input bar (it picks a member and calls mentionMember). */
    public interface IMentionedInputListener {
        boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
    }

    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private RongExtension extension;
    private final Map<String, String> mentioned = new LinkedHashMap<>();
    private IMentionedInputListener inputListener;
    private int typedAt = -1;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        inputListener = listener;
    }

    /** "@" was typed at index at of the bar's input (RongExtension calls this for groups). */
    public void onAtTyped(Conversation.ConversationType type, String targetId, int at) {
        typedAt = at;
        if (inputListener != null) {
            inputListener.onMentionedInput(type, targetId);
        }
    }

    /** Puts "@name " into the open input bar: after the "@" just typed, else at the cursor; does nothing when no bar is open. */
    public void mentionMember(UserInfo userInfo) {
        if (extension == null || userInfo == null) {
            return;
        }
        EditText input = extension.getInputEditText();
        String tag = "@" + userInfo.getName();
        Editable text = input.getText();
        if (typedAt >= 0 && typedAt < text.length() && text.charAt(typedAt) == '@') {
            text.insert(typedAt + 1, userInfo.getName() + " ");
        } else {
            text.insert(Math.max(input.getSelectionStart(), 0), tag + " ");
        }
        typedAt = -1;
        mentioned.put(userInfo.getUserId(), tag);
    }

    /** The input bar that mentions go to (RongExtension calls this). */
    public void attach(RongExtension bar) {
        if (extension != bar) {
            mentioned.clear();
        }
        extension = bar;
    }

    public void detach(RongExtension bar) {
        if (extension == bar) {
            extension = null;
            mentioned.clear();
        }
    }

    /** Mentions whose "@name" is still in text, then forgets them all; null when none. */
    public MentionedInfo takeMentionedInfo(String text) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, String> e : mentioned.entrySet()) {
            if (text.contains(e.getValue())) {
                ids.add(e.getKey());
            }
        }
        mentioned.clear();
        return ids.isEmpty() ? null : new MentionedInfo(MentionedInfo.MentionedType.PART, ids, text);
    }
}
