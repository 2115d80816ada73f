/*
 * Holds a user account record that Gson fills from JSON, LitePal can store locally, and Android
 * can pass between components as a Parcelable. The annotations map the JSON keys "uid", "token"
 * and "end_time" onto userId, accessToken and endTime. Writing and rebuilding go through
 * writeToParcel and the Parcel constructor, which must handle the same fields in the same order.
 */
package com.priviro.bc_base.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport

class User(
    @SerializedName(value = "uid")
    var userId: String = ""
) : LitePalSupport(),
    Parcelable {
    @SerializedName(value = "token")
    var accessToken: String? = ""
    var phone: String? = ""
    var photo: String? = ""
    var nickname: String? = ""
    var introduction: String? = ""
    var remark: String? = null
    var province: String? = ""
    var city: String? = ""
    var is_block: Int? = 0
    var is_report: Int? = 0
    var is_myFriend:Int? = 0
    @SerializedName(value = "end_time")
    var endTime: String? = "0"
    var type: Int? = 1
    var disturbTime :Int? = 1
    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field in one needs the same change in the other, or every later field is
     * misread; userId comes first through the primary constructor, and the !! holds because a
     * non-null userId was written.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
        accessToken = parcel.readString()
        phone = parcel.readString()
        photo = parcel.readString()
        nickname = parcel.readString()
        introduction = parcel.readString()
        remark = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        // Pairs with writeValue, which tags the value's type, so a null Int comes back as null
        // instead of 0.
        is_block = parcel.readValue(Int::class.java.classLoader) as? Int
        is_report = parcel.readValue(Int::class.java.classLoader) as? Int
        is_myFriend = parcel.readValue(Int::class.java.classLoader) as? Int
        endTime = parcel.readString()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        disturbTime = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(accessToken)
        parcel.writeString(phone)
        parcel.writeString(photo)
        parcel.writeString(nickname)
        parcel.writeString(introduction)
        parcel.writeString(remark)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeValue(is_block)
        parcel.writeValue(is_report)
        parcel.writeValue(is_myFriend)
        parcel.writeString(endTime)
        parcel.writeValue(type)
        parcel.writeValue(disturbTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion through its CREATOR name to rebuild users from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }


}
