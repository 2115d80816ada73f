/*
 * Models a contact entry for an alphabetical index bar: it gives QuickIndexBar a pinyin name and
 * one uppercase index letter, and sorts entries by that letter. Pinyin comes from the remark, or
 * else the nickname, unless set explicitly. The letter is worked out on the first call to
 * getFirstLetter and then cached, so later name edits do not change it. Only the id, photo, names
 * and two flags are parcelled, so a rebuilt copy derives pinyin and letter again.
 */
package com.priviro.bc_base.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valrinor.framework.utils.PinyinUtils
import com.valrinor.framework.view.QuickIndexBar

open class UserInfo(
    @SerializedName(value = "uid", alternate = ["id"])
    var userId: String? = ""
) : Parcelable, QuickIndexBar.QuickIndexEntity, Comparable<UserInfo> {
    var photo: String? = null
    var nickname: String? = null
    var remark: String? = null
    var pinyin: String? = null
        get() {
            // Without a stored value, derive it from the remark or else the nickname, uncached
            if (field == null) return PinyinUtils.getInstance().toPinyin(remark ?: nickname)
            return field
        }

    var letter: String = ""
   /**
    * Supplies the pinyin to QuickIndexBar.
    */
   override fun getPinyinName(): String? {
        return pinyin
    }

    override fun getFirstLetter(): String {
        if(letter.isEmpty()){
            val name = if (pinyin!!.isNotEmpty()) {  //判断取出来的昵称是否为空 不为空的话，验证是否为英文字母，否则为#
                pinyin!!.substring(0,1).toUpperCase()
            }else{
                "#"
            }
            // Example: pinyin "zhangsan" gives "Z", while "123abc" gives "1", which fails [A-Z]
            // and becomes "#".
            letter= if (name.matches("[A-Z]".toRegex())){
                name
            }else{
                "#"
            }
        }
        return letter
    }

    var isSelect :Boolean = false
    var isTop : Boolean = false
    constructor(parcel: Parcel) : this(parcel.readString()) {
        photo = parcel.readString()
        nickname = parcel.readString()
        remark = parcel.readString()
        isSelect = parcel.readByte() != 0.toByte()
        isTop = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(photo)
        parcel.writeString(nickname)
        parcel.writeString(remark)
        parcel.writeByte(if (isSelect) 1 else 0)
        parcel.writeByte(if (isTop) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compares only the index letters, so entries under the same letter compare as equal, and "#"
     * sorts before A–Z.
     */
    override fun compareTo(other: UserInfo): Int {
        return this.getFirstLetter().compareTo(other.getFirstLetter())
    }

}
