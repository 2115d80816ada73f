/*
 * Carries one media-store entry between screens as a Parcelable: writeToParcel and the Parcel
 * constructor handle all eleven fields in the same order, and CREATOR rebuilds items from that
 * stream.
 */
package com.valrinor.framework.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of the media store; type 0 is a picture, 1 a video.
 */
public class MediaItem implements Parcelable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;
    public long id;
    public String title;
    public long duration;
    public int type;

    public MediaItem() {
    }

    /**
     * Sets only path and type; every other field keeps its default of null or zero.
     */
    public MediaItem(String path, int type) {
        this.path = path;
        this.type = type;
    }

    /**
     * Reads must match writeToParcel field for field and type for type; adding a field to one side
     * only shifts every later value into the wrong field.
     */
    protected MediaItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        mimeType = in.readString();
        addTime = in.readLong();
        id = in.readLong();
        title = in.readString();
        duration = in.readLong();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(mimeType);
        dest.writeLong(addTime);
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeLong(duration);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild items, for example from an
     * intent's parcelable list extra.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
