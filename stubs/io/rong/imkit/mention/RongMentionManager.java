// Stand-in for the IM SDK's io.rong.imkit.mention.RongMentionManager: @-mentions typed into the open input bar.
package io.rong.imkit.mention;

import android.text.Editable;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongExtension;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private RongExtension extension;
    private final Map<String, String> mentioned = new LinkedHashMap<>();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** Inserts "@name " at the cursor of the open input bar; does nothing when no bar is open. */
    public void mentionMember(UserInfo userInfo) {
        if (extension == null || userInfo == null) {
            return;
        }
        EditText input = extension.getInputEditText();
        String tag = "@" + userInfo.getName();
        Editable text = input.getText();
        int at = Math.max(input.getSelectionStart(), 0);
        text.insert(at, tag + " ");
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
