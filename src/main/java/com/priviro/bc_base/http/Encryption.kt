package com.priviro.bc_base.http

import com.valrinor.framework.utils.codec.DigestUtil
import java.util.TreeMap

object Encryption {

    fun encryption(map: Map<String, Any?>): MutableMap<String, Any?> {
        // Callers pass read-only maps, so the signed parameters go into a copy.
        val params = HashMap<String, Any?>(map)

        val data = TreeMap<String, Any?>(params)

        val time = System.currentTimeMillis() / 1000

        data["time"] = time

        val sb = StringBuilder()
        sb.append(time).append("YOUR_SIGN_SALT")

        // Values are appended in key order, each prefixed with "#"
        for ((_, value) in data) {
            sb.append("#").append(value)
        }

        params["sign"] = DigestUtil.digestString(sb.toString())

        params["time"] = time

        return params
    }

}
