// Stands in for Anko's Fragment.startActivity (org.jetbrains.anko:anko-support-v4-commons, not served by Maven Central).
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import org.jetbrains.anko.bundleOf

/** Starts activity T from this fragment, the pairs given as intent extras. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(requireContext(), T::class.java)
    if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
    startActivity(intent)
}
