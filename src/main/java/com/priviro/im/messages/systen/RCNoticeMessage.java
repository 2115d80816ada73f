/*
 * Carries a notice's text and its extra string as a message content type. encode writes both as
 * the JSON keys content and extra, and the byte constructor reads them back. ImRongServiceImpl
 * registers this type and parses extra as a CommentPushEntity.
 */
package com.priviro.im.messages.systen;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A system notice from the server (a circle comment, reply or follow): the text shown and, in
 * extra, a JSON object with type, cid and commentId.
 */
@MessageTag(value = "app:NoticeMsg", flag = MessageTag.ISCOUNTED)
public class RCNoticeMessage extends MessageContent {
    private String content;
    private String extra;

    public RCNoticeMessage() {
    }

    public RCNoticeMessage(byte[] data) {
        JSONObject json = decodeBase(data);
        // A missing key gives null rather than an empty string.
        content = json.optString("content", null);
        extra = json.optString("extra", null);
    }

    /**
     * Builds a notice for sending by setting both fields directly.
     */
    public static RCNoticeMessage obtain(String content, String extra) {
        RCNoticeMessage m = new RCNoticeMessage();
        m.content = content;
        m.extra = extra;
        return m;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
            // putOpt leaves out a null value, so a null field is absent from the JSON and decodes
            // back to null.
            json.putOpt("extra", extra);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<RCNoticeMessage> CREATOR = creator(RCNoticeMessage::new, new RCNoticeMessage[0]);
}
