/*
 * A message content type holding one text. encode writes it as the JSON key content, and the byte
 * constructor reads it back.
 */
package com.priviro.im.messages.systen;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A plain system line shown in a conversation (no push count).
 */
@MessageTag(value = "app:SysMsg", flag = MessageTag.ISPERSISTED)
public class RCSysMessage extends MessageContent {
    private String content;

    /**
     * Leaves content null. With no setter, only decoding fills it.
     */
    public RCSysMessage() {
    }

    public RCSysMessage(byte[] data) {
        // A missing content key leaves the field null.
        content = decodeBase(data).optString("content", null);
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // A null content is left out of the JSON, and decoding then gives null again.
            json.putOpt("content", content);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<RCSysMessage> CREATOR = creator(RCSysMessage::new, new RCSysMessage[0]);
}
