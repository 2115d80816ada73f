// Stand-in for the IM SDK's io.rong.common.ParcelUtils: null-safe string and Parcelable parcel helpers.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    /** Writes a presence flag, then the object itself. */
    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            value.writeToParcel(out, 0);
        }
    }

    /** Reads what {@link #writeToParcel(Parcel, Parcelable)} wrote, through the class's CREATOR. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() == 0) {
            return null;
        }
        try {
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) cls.getField("CREATOR").get(null);
            return creator.createFromParcel(in);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls.getName() + " has no CREATOR", e);
        }
    }
}
