package com.priviro.bc_base.entity

/**
 * The newest released app version. mandatory 2 means the update is forced.
 */
class ApkVersion {
    var version: String = ""
    var url: String? = null
    var content: String? = null
    var mandatory: Int = 0
}
