package com.priviro.bc_base.entity.group

import android.os.Parcel
import android.os.Parcelable
import com.priviro.bc_base.entity.UserInfo

/**
 * A group member: a UserInfo with the member's role (type) and phone.
 */
class MemberBean() : UserInfo() {
    var type: Int? = null
    var phone: String? = null

    constructor(parcel: Parcel) : this() {
        userId = parcel.readString()
        photo = parcel.readString()
        nickname = parcel.readString()
        remark = parcel.readString()
        isSelect = parcel.readByte() != 0.toByte()
        isTop = parcel.readByte() != 0.toByte()
        type = parcel.readValue(Int::class.java.classLoader) as? Int
        phone = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeValue(type)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<MemberBean> {
        override fun createFromParcel(parcel: Parcel) = MemberBean(parcel)
        override fun newArray(size: Int): Array<MemberBean?> = arrayOfNulls(size)
    }
}
