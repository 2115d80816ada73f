/*
 * Carries the guide-page list and the ad list across a Parcel, each as a typed list of
 * SplashImage.
 */
package com.priviro.bc_base.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The first-run guide pages and the start-up ads.
 */
class SplashAndAdImage() : Parcelable {
    var guidList: List<SplashImage>? = null
    var adList: ArrayList<SplashImage>? = null

    /**
     * Reads in the same order writeToParcel writes, guide pages first and ads second; a list
     * written as null comes back as null.
     */
    constructor(parcel: Parcel) : this() {
        guidList = parcel.createTypedArrayList(SplashImage.CREATOR)
        adList = parcel.createTypedArrayList(SplashImage.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(guidList)
        parcel.writeTypedList(adList)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SplashAndAdImage> {
        override fun createFromParcel(parcel: Parcel) = SplashAndAdImage(parcel)
        override fun newArray(size: Int): Array<SplashAndAdImage?> = arrayOfNulls(size)
    }
}
