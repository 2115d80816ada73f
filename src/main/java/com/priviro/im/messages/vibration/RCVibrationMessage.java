/*
 * Defines a chat message that carries a content string and an optional extra string, plus the
 * sender user info and mention info inherited from MessageContent. It converts two ways: encode
 * and the byte[] constructor map to and from a UTF-8 JSON object with keys content, extra, user
 * and mentionedInfo. writeToParcel, the Parcel constructor and CREATOR copy the same four values
 * across processes, so the parcel write order and read order must stay identical.
 */
package com.priviro.im.messages.vibration;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name the Rong library uses to match received data to this class.
 */
@MessageTag(value = "RC:Vibration", flag = 3)
public class RCVibrationMessage extends MessageContent {
    private String content;
    protected String extra;

    public static final Parcelable.Creator<RCVibrationMessage> CREATOR = new Parcelable.Creator<RCVibrationMessage>() {
        public RCVibrationMessage createFromParcel(Parcel source) {
            return new RCVibrationMessage(source);
        }

        public RCVibrationMessage[] newArray(int size) {
            return new RCVibrationMessage[size];
        }
    };

    /**
     * Reads extra, content, user info and mention info in exactly the order writeToParcel writes
     * them; changing one side alone would swap extra and content.
     */
    public RCVibrationMessage(Parcel input) {
        setExtra(ParcelUtils.readFromParcel(input));
        setContent(ParcelUtils.readFromParcel(input));
        setUserInfo(ParcelUtils.readFromParcel(input, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(input, MentionedInfo.class));
    }

    public RCVibrationMessage() {
    }

    /**
     * Each JSON key is applied only if present, so absent keys leave fields null. A JSON error
     * stops parsing silently, keeping whatever fields were already set.
     */
    public RCVibrationMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }
            if (jsonObject.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            }
            if (jsonObject.has("mentionedInfo")) {
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Sets only content; extra, user and mention info stay null until set.
     */
    public static RCVibrationMessage obtain(String content) {
        RCVibrationMessage model = new RCVibrationMessage();
        model.content = content;
        return model;
    }

    /**
     * Content is always written, as an empty string when unset because getContent substitutes it;
     * the other keys appear only when present, so content "hi" alone encodes as {"content":"hi"}.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", this.getContent());
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObject.put("extra", getExtra());
            }
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (this.getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
        } catch (JSONException e) {
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract the Parcel constructor reads back.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    /**
     * Never returns null, so encode and the item provider can test emptiness without a null check.
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
