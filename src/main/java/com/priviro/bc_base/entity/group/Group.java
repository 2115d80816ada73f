package com.priviro.bc_base.entity.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A group as the server sends it. isInGroup is "1" when the current user is a member.
 */
public class Group implements Parcelable {
    @SerializedName(value = "groupId", alternate = {"id"})
    private String groupId;
    private String group_name;
    private String photo;
    @SerializedName(value = "end_time", alternate = {"endTime"})
    private String endTime;
    private Integer type;
    private String isInGroup;
    private String is_top;
    private String is_banned;
    private String notice;
    private String introduction;

    public Group() {
    }

    protected Group(Parcel in) {
        groupId = in.readString();
        group_name = in.readString();
        photo = in.readString();
        endTime = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        isInGroup = in.readString();
        is_top = in.readString();
        is_banned = in.readString();
        notice = in.readString();
        introduction = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(group_name);
        dest.writeString(photo);
        dest.writeString(endTime);
        dest.writeValue(type);
        dest.writeString(isInGroup);
        dest.writeString(is_top);
        dest.writeString(is_banned);
        dest.writeString(notice);
        dest.writeString(introduction);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getIsInGroup() { return isInGroup; }
    public void setIsInGroup(String isInGroup) { this.isInGroup = isInGroup; }
    public String getIs_top() { return is_top; }
    public void setIs_top(String is_top) { this.is_top = is_top; }
    public String getIs_banned() { return is_banned; }
    public void setIs_banned(String is_banned) { this.is_banned = is_banned; }
    public String getNotice() { return notice; }
    public void setNotice(String notice) { this.notice = notice; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String introduction) { this.introduction = introduction; }
}
