// Stands in for Anko Commons' bundleOf (org.jetbrains.anko:anko-commons, not served by Maven Central).
package org.jetbrains.anko

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** A Bundle holding each pair's value under its key, put with the setter of the value's type. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val bundle = Bundle()
    for ((key, value) in params) {
        // A value of a type that no branch takes throws IllegalArgumentException here, where
        // Anko's own bundleOf throws its AnkoException instead.
        when (value) {
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Short -> bundle.putShort(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Float -> bundle.putFloat(key, value)
            is Double -> bundle.putDouble(key, value)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is ArrayList<*> -> when {
                value.all { it is Parcelable } -> @Suppress("UNCHECKED_CAST")
                bundle.putParcelableArrayList(key, value as ArrayList<Parcelable>)
                value.all { it is String } -> @Suppress("UNCHECKED_CAST")
                bundle.putStringArrayList(key, value as ArrayList<String>)
                else -> bundle.putSerializable(key, value)
            }
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("bundleOf: unsupported type ${value.javaClass.name} for \"$key\"")
        }
    }
    return bundle
}
