/*
 * Carries one user's card (id, name, portrait URL), the sender's id and name, and a free extra
 * string as an IM message. obtain fills a new instance for sending. encode writes the fields as
 * JSON keys for the transport, and the byte[] constructor reads the same keys back on receipt.
 * Field and key names differ: id travels as "userId" and imgUrl as "portraitUri".
 */
package io.rong.contactcard.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片消息: the card of one user (id, name, portrait URL) sent by another.
 */
@MessageTag(value = "RC:CardMsg", flag = MessageTag.ISCOUNTED)
public class ContactMessage extends MessageContent {
    private String id;
    private String name;
    private String imgUrl;
    private String sendUserId;
    private String sendUserName;
    private String extra;

    public ContactMessage() {
    }

    public ContactMessage(byte[] data) {
        JSONObject json = decodeBase(data);
        // optString with a null fallback leaves a field null when its key is missing, which
        // matches encode leaving out the keys of null fields.
        id = json.optString("userId", null);
        name = json.optString("name", null);
        imgUrl = json.optString("portraitUri", null);
        sendUserId = json.optString("sendUserId", null);
        sendUserName = json.optString("sendUserName", null);
        extra = json.optString("extra", null);
    }

    public static ContactMessage obtain(String id, String name, String imgUrl, String sendUserId, String sendUserName, String extra) {
        ContactMessage m = new ContactMessage();
        m.id = id;
        m.name = name;
        m.imgUrl = imgUrl;
        m.sendUserId = sendUserId;
        m.sendUserName = sendUserName;
        m.extra = extra;
        return m;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a null imgUrl writes no "portraitUri" key and the
            // receiving constructor sets it back to null; an empty string is written as is.
            json.putOpt("userId", id);
            json.putOpt("name", name);
            json.putOpt("portraitUri", imgUrl);
            json.putOpt("sendUserId", sendUserId);
            json.putOpt("sendUserName", sendUserName);
            json.putOpt("extra", extra);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<ContactMessage> CREATOR = creator(ContactMessage::new, new ContactMessage[0]);
}
