/*
 * Contact entity that adds endTime and type to UserInfo. Both are strings that default to "0", and
 * the class is Parcelable.
 */
package com.priviro.bc_base.entity.contact

import android.os.Parcel
import android.os.Parcelable
import com.priviro.bc_base.entity.UserInfo
import com.google.gson.annotations.SerializedName

class Contacts : UserInfo, Parcelable {
    @SerializedName("end_time")
    var endTime: String? = "0"

    var type: String? = "0"

    @JvmOverloads
    constructor(uid: String? = "") : super(uid)

    /**
     * Reads what writeToParcel wrote: the UserInfo fields, then endTime and type.
     */
    constructor(parcel: Parcel) : super(parcel) {
        endTime = parcel.readString()
        type = parcel.readString()
    }

    /**
     * Writes these fields after UserInfo's, in the order the Parcel constructor reads them back. A
     * new field must take the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(endTime)
        parcel.writeString(type)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Contacts> {
        override fun createFromParcel(parcel: Parcel): Contacts {
            return Contacts(parcel)
        }

        override fun newArray(size: Int): Array<Contacts?> {
            return arrayOfNulls(size)
        }
    }
}
