// Stand-in for the IM SDK's io.rong.message.ImageMessage ("RC:ImgMsg"): an image; JSON {"content": base64 thumbnail, "imageUri": remote image}.
package io.rong.message;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private String base64;
    private Uri remoteUri;
    private Uri thumUri;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject json = decodeBase(data);
        base64 = json.optString("content", null);
        String uri = json.optString("imageUri");
        remoteUri = TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    /** Local thumbnail file; not sent. */
    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    /**
     * This stub writes no "extra" field, unlike the SDK's ImageMessage, which also encodes and
     * decodes an "extra" string.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", base64);
            json.putOpt("imageUri", remoteUri == null ? null : remoteUri.toString());
        } catch (JSONException ignored) {
        }
        return encodeBase(json);
    }

    public static final Creator<ImageMessage> CREATOR = creator(ImageMessage::new, new ImageMessage[0]);
}
