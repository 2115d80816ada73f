// Stand-in for the IM SDK's io.rong.message.SightMessage ("RC:SightMsg"): a short video; JSON {"content": base64 thumbnail, "sightUrl", "duration", "size"}.
package io.rong.message;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MessageContent {
    private String base64;
    private Uri mediaUrl;
    private int duration;
    private long size;
    private Uri thumbUri;

    public SightMessage() {
    }

    public SightMessage(byte[] data) {
        JSONObject json = decodeBase(data);
        base64 = json.optString("content", null);
        String url = json.optString("sightUrl");
        mediaUrl = TextUtils.isEmpty(url) ? null : Uri.parse(url);
        duration = json.optInt("duration");
        size = json.optLong("size");
    }

    public String getBase64() {
        return base64;
    }

    /** The video itself. */
    public Uri getMediaUrl() {
        return mediaUrl;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    /** Bytes. */
    public long getSize() {
        return size;
    }

    /** Local thumbnail file; not sent. */
    public Uri getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    /**
     * This stub writes no "name" or "extra" field, unlike the SDK's SightMessage, which also
     * carries the file name and an extra string.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", base64);
            json.putOpt("sightUrl", mediaUrl == null ? null : mediaUrl.toString());
            json.put("duration", duration);
            json.put("size", size);
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<SightMessage> CREATOR = creator(SightMessage::new, new SightMessage[0]);
}
