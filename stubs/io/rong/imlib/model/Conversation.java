// Stand-in for the IM SDK's io.rong.imlib.model.Conversation: one entry of the conversation list (type, target, latest message, unread count).
package io.rong.imlib.model;

import java.util.Locale;

/**
 * Holds one conversation-list entry as plain fields. obtain sets only the type, target and title,
 * and the unread count and latest-message fields stay at zero or null until set. setLatestMessage
 * copies content, id, object name, sender and times from a Message, and a null Message leaves them
 * unchanged.
 */
public class Conversation {
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM, APP_PUBLIC_SERVICE, PUBLIC_SERVICE, ENCRYPTED;

        /** Lower-case name, as used in rong:// URIs ("group", "app_public_service"). */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    public enum ConversationNotificationStatus { DO_NOT_DISTURB, NOTIFY }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private int latestMessageId;
    private String objectName;
    private String senderUserId;
    private long sentTime;
    private long receivedTime;
    private ConversationNotificationStatus notificationStatus = ConversationNotificationStatus.NOTIFY;

    public static Conversation obtain(ConversationType type, String targetId, String title) {
        Conversation c = new Conversation();
        c.conversationType = type;
        c.targetId = targetId;
        c.conversationTitle = title;
        return c;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /** Content of the newest message, null when the conversation holds none. */
    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageId() {
        return latestMessageId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }

    public void setNotificationStatus(ConversationNotificationStatus notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    /** Fills the latest-message fields from m (null leaves them empty). */
    public void setLatestMessage(Message m) {
        if (m == null) {
            return;
        }
        latestMessage = m.getContent();
        latestMessageId = m.getMessageId();
        objectName = m.getObjectName();
        senderUserId = m.getSenderUserId();
        sentTime = m.getSentTime();
        receivedTime = m.getReceivedTime();
    }
}
