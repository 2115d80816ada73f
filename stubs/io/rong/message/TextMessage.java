// Stand-in for the IM SDK's io.rong.message.TextMessage ("RC:TxtMsg"): a text message; JSON {"content", "user", "mentionedInfo"}.
package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;

    public TextMessage() {
    }

    public TextMessage(byte[] data) {
        content = decodeBase(data).optString("content", null);
    }

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This stub writes no "extra" field, unlike the SDK's TextMessage, whose JSON also carries an
     * "extra" string.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<TextMessage> CREATOR = creator(TextMessage::new, new TextMessage[0]);
}
