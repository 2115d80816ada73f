// Stand-in for the IM SDK's io.rong.imlib.model.Message: a stored or sent message (conversation, sender, direction, ids, times, content).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Holds a message's conversation, ids, direction, sender, times and content, set through setters
 * or obtain. getObjectName takes the content class's MessageTag value, or the class name when the
 * class has no tag. writeToParcel and CREATOR must keep the same field order. A null type or
 * direction is written as a null string and read back as null.
 */
public class Message implements Parcelable {
    public enum MessageDirection { SEND, RECEIVE }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection = MessageDirection.SEND;
    private String senderUserId;
    private long sentTime;
    private long receivedTime;
    private MessageContent content;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.content = content;
        return m;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    /** The @MessageTag value of the content's class ("RC:TxtMsg" ...), or its class name when untagged. */
    public String getObjectName() {
        return objectNameOf(content == null ? null : content.getClass());
    }

    public static String objectNameOf(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        return tag == null ? cls.getName() : tag.value();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationType == null ? null : conversationType.name());
        dest.writeString(targetId);
        dest.writeInt(messageId);
        dest.writeString(messageDirection == null ? null : messageDirection.name());
        dest.writeString(senderUserId);
        dest.writeLong(sentTime);
        dest.writeLong(receivedTime);
        dest.writeParcelable(content, flags);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            Message m = new Message();
            String type = in.readString();
            m.conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
            m.targetId = in.readString();
            m.messageId = in.readInt();
            String direction = in.readString();
            m.messageDirection = direction == null ? null : MessageDirection.valueOf(direction);
            m.senderUserId = in.readString();
            m.sentTime = in.readLong();
            m.receivedTime = in.readLong();
            m.content = in.readParcelable(Message.class.getClassLoader());
            return m;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
