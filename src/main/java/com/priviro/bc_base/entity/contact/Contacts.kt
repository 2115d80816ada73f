package com.priviro.bc_base.entity.contact

import android.os.Parcelable
import com.priviro.bc_base.entity.UserInfo
import com.google.gson.annotations.SerializedName

class Contacts(uid: String? = "") : UserInfo(uid), Parcelable {
    @SerializedName("end_time")
    var endTime: String? = "0"

    var type: String? = "0"
}
