/*
 * Holds a group's server fields and passes them between screens as a Parcel. The Parcel
 * constructor and writeToParcel must read and write the fields in one fixed order, so a field
 * added to one must be added at the same position in the other. The flags is_top, is_banned and
 * isInGroup are kept as strings rather than booleans.
 */
package com.priviro.bc_base.entity.group;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group as the caller sees it. type is the caller's notice setting (1 on, 2 off 1 h, 3 off 8 h,
 * 4 off 2 days, 5 off) and endTime when a timed one ends (epoch seconds); isInGroup "1" for a member.
 */
public class Group implements Parcelable {
    private String groupId;
    private String group_name;
    private String photo;
    private String notice;
    private String introduction;
    private String is_top;
    private String is_banned;
    private String isInGroup;
    private Integer type;
    private String endTime;

    public Group() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later field.
     */
    protected Group(Parcel in) {
        groupId = in.readString();
        group_name = in.readString();
        photo = in.readString();
        notice = in.readString();
        introduction = in.readString();
        is_top = in.readString();
        is_banned = in.readString();
        isInGroup = in.readString();
        // type is written with writeValue and read with readValue, so a null notice setting stays
        // null. An int read and write could not carry null.
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        endTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(group_name);
        dest.writeString(photo);
        dest.writeString(notice);
        dest.writeString(introduction);
        dest.writeString(is_top);
        dest.writeString(is_banned);
        dest.writeString(isInGroup);
        dest.writeValue(type);
        dest.writeString(endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel machinery looks up this static CREATOR field to rebuild a Group through the
     * Parcel constructor, and to build arrays of the right type.
     */
    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getGroup_name() { return group_name; }
    public void setGroup_name(String group_name) { this.group_name = group_name; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
    public String getIs_top() { return is_top; }
    public void setIs_top(String is_top) { this.is_top = is_top; }
    public String getIs_banned() { return is_banned; }
    public void setIs_banned(String is_banned) { this.is_banned = is_banned; }
    public String getIsInGroup() { return isInGroup; }
    public void setIsInGroup(String isInGroup) { this.isInGroup = isInGroup; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    /**
     * endTime only matters for the timed settings 2, 3 and 4. It is kept as a string, so it must
     * be parsed into a number before it is compared with the current time.
     */
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
}
