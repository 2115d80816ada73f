// Stand-in for the IM SDK's io.rong.imlib.model.MentionedInfo: who a message @-mentions (everyone, or a list of user ids).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a mention type, a user-id list and the mentioned content, and a null type becomes NONE.
 * writeToParcel writes the type name, the id list and the content in that order, and CREATOR reads
 * them back in the same order.
 */
public class MentionedInfo implements Parcelable {
    public enum MentionedType { NONE, ALL, PART }

    private final MentionedType type;
    private final List<String> mentionedUserIdList;
    private final String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type == null ? MentionedType.NONE : type;
        this.mentionedUserIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type.name());
        dest.writeStringList(mentionedUserIdList);
        dest.writeString(mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            MentionedType type = MentionedType.valueOf(in.readString());
            ArrayList<String> ids = in.createStringArrayList();
            return new MentionedInfo(type, ids, in.readString());
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
