// Plain stand-in for the IM SDK's push notification payload (io.rong.push.notification.PushNotificationMessage); no push server runs here.
package io.rong.push.notification;

/**
 * Keeps only five fields, while the SDK class also carries the conversation type, target id and
 * push id.
 */
public class PushNotificationMessage {
    public enum PushSourceType { LOCAL_MESSAGE, FROM_OFFLINE_MESSAGE, FROM_ADMIN, UNKNOWN }

    private String pushContent;
    private String pushData;
    private String extra;
    private String senderId;
    private PushSourceType sourceType = PushSourceType.UNKNOWN;

    public PushNotificationMessage(String senderId, String pushContent, String pushData, String extra, PushSourceType sourceType) {
        this.senderId = senderId;
        this.pushContent = pushContent;
        this.pushData = pushData;
        this.extra = extra;
        this.sourceType = sourceType;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }

    public String getExtra() {
        return extra;
    }

    public String getSenderId() {
        return senderId;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }
}
