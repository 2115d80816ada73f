// Stand-in for Anko commons' bundleOf (Anko is not served by Maven Central): a Bundle from key/value pairs.
package org.jetbrains.anko

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val b = Bundle()
    for ((k, v) in params) {
        when (v) {
            null -> b.putString(k, null)
            is String -> b.putString(k, v)
            is Int -> b.putInt(k, v)
            is Long -> b.putLong(k, v)
            is Boolean -> b.putBoolean(k, v)
            is Bundle -> b.putBundle(k, v)
            is Parcelable -> b.putParcelable(k, v)
            is ArrayList<*> -> if (v.all { it is Parcelable }) {
                @Suppress("UNCHECKED_CAST")
                b.putParcelableArrayList(k, v as ArrayList<Parcelable>)
            } else {
                b.putSerializable(k, v)
            }
            is Serializable -> b.putSerializable(k, v)
            else -> throw IllegalArgumentException("Unsupported bundle component (${v.javaClass}) for key $k")
        }
    }
    return b
}
