// Stand-in for the IM SDK's io.rong.imkit.model.UIConversation: a Conversation as a list row shows it (title and portrait from the caches, summary from the templates).
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spannable;
import android.text.TextUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private Uri iconUrl;
    private Spannable conversationContent;
    private long time;
    private int unReadMessageCount;
    private boolean gathered;
    private Conversation.ConversationNotificationStatus notificationStatus;

    /** A gathered row stands for all conversations of its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static UIConversation obtain(Context context, Conversation conversation, boolean gathered) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        ui.gathered = gathered;
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        ui.time = conversation.getSentTime();
        ui.notificationStatus = conversation.getNotificationStatus();
        ui.title = conversation.getConversationTitle();
        RongUserInfoManager cache = RongUserInfoManager.getInstance();
        if (ui.conversationType == Conversation.ConversationType.GROUP) {
            Group group = cache.getGroupInfo(ui.targetId);
            if (group != null) {
                ui.title = TextUtils.isEmpty(ui.title) ? group.getName() : ui.title;
                ui.iconUrl = group.getPortraitUri();
            }
        } else {
            UserInfo user = cache.getUserInfo(ui.targetId);
            if (user != null) {
                ui.title = TextUtils.isEmpty(ui.title) ? user.getName() : ui.title;
                ui.iconUrl = user.getPortraitUri();
            }
        }
        if (TextUtils.isEmpty(ui.title)) {
            ui.title = ui.targetId;
        }
        if (gathered) {
            ui.title = ui.conversationType.getName();
        }
        MessageContent latest = conversation.getLatestMessage();
        if (latest != null) {
            IContainerItemProvider.MessageProvider provider = RongContext.getInstance() == null ? null
                    : RongContext.getInstance().getMessageTemplate(latest.getClass());
            Spannable summary = provider == null ? null : provider.getContentSummary(latest);
            ui.conversationContent = summary != null ? summary : new SpannableString("[" + conversation.getObjectName() + "]");
        }
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    /** Summary of the newest message, null when there is none. */
    public Spannable getConversationContent() {
        return conversationContent;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public void setUnReadMessageCount(int count) {
        unReadMessageCount = count;
    }

    public boolean isGathered() {
        return gathered;
    }

    public Conversation.ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}
