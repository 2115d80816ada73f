package com.priviro.bc_base.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A guide page or an ad: the image to show and the page a tap opens.
 */
class SplashImage() : Parcelable {
    var img: String? = null
    var url: String? = null

    constructor(parcel: Parcel) : this() {
        img = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SplashImage> {
        override fun createFromParcel(parcel: Parcel): SplashImage = SplashImage(parcel)

        override fun newArray(size: Int): Array<SplashImage?> = arrayOfNulls(size)
    }
}
