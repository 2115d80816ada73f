// Stand-in for the IM SDK's io.rong.message.VoiceMessage ("RC:VcMsg"): a voice clip; JSON {"content": base64 AMR, "duration": seconds}.
package io.rong.message;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private String base64;
    private int duration;
    private Uri uri;

    public VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        JSONObject json = decodeBase(data);
        base64 = json.optString("content", null);
        duration = json.optInt("duration");
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    /** Local audio file; not sent. */
    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Writes only content and duration, while the SDK class also writes extra and the sender's
     * user info.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", base64);
            json.put("duration", duration);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<VoiceMessage> CREATOR = creator(VoiceMessage::new, new VoiceMessage[0]);
}
