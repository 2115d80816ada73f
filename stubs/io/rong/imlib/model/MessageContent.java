// Stand-in for the IM SDK's io.rong.imlib.model.MessageContent: base of message payloads, with sender user info, @-mention info, JSON and Parcel support.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    /** The JSON form of this payload, as UTF-8 bytes; subclasses decode it in their byte[] constructor. */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** {"id","name","portrait"} of the attached user, or null when none is attached. */
    public JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", userInfo.getUserId());
            json.putOpt("name", userInfo.getName());
            if (userInfo.getPortraitUri() != null) {
                json.put("portrait", userInfo.getPortraitUri().toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    /** {"type": 1 all / 2 part, "userIdList": [...], "mentionedContent"}, or null when nothing is mentioned. */
    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null || mentionedInfo.getType() == MentionedInfo.MentionedType.NONE) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", mentionedInfo.getType().ordinal());
            if (mentionedInfo.getMentionedUserIdList() != null) {
                json.put("userIdList", new JSONArray(mentionedInfo.getMentionedUserIdList()));
            }
            json.putOpt("mentionedContent", mentionedInfo.getMentionedContent());
        } catch (JSONException ignored) {
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null || TextUtils.isEmpty(json.optString("id"))) {
            return null;
        }
        String portrait = json.optString("portrait");
        return new UserInfo(json.optString("id"), json.optString("name", null),
                TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        MentionedInfo.MentionedType[] types = MentionedInfo.MentionedType.values();
        int type = json.optInt("type", 0);
        List<String> ids = new ArrayList<>();
        JSONArray array = json.optJSONArray("userIdList");
        for (int i = 0; array != null && i < array.length(); i++) {
            ids.add(array.optString(i));
        }
        return new MentionedInfo(type >= 0 && type < types.length ? types[type] : MentionedInfo.MentionedType.NONE,
                ids, json.optString("mentionedContent", null));
    }

    /** For the SDK's own types: parses data and takes "user" and "mentionedInfo" from it. */
    protected JSONObject decodeBase(byte[] data) {
        try {
            JSONObject json = new JSONObject(data == null ? "{}" : new String(data, StandardCharsets.UTF_8));
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
            setMentionedInfo(parseJsonToMentionInfo(json.optJSONObject("mentionedInfo")));
            return json;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** For the SDK's own types: adds "user" and "mentionedInfo" to json and returns its bytes. */
    protected byte[] encodeBase(JSONObject json) {
        try {
            json.putOpt("user", getJSONUserInfo());
            json.putOpt("mentionedInfo", getJsonMentionInfo());
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The SDK's own types travel in a Parcel as their encoded bytes (see {@link #creator}). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    protected interface Decoder<T> {
        T decode(byte[] data);
    }

    protected static <T extends MessageContent> Creator<T> creator(final Decoder<T> decoder, final T[] empty) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return decoder.decode(source.createByteArray());
            }

            @Override
            public T[] newArray(int size) {
                return java.util.Arrays.copyOf(empty, size);
            }
        };
    }
}
