package com.priviro.bc_base.entity

/**
 * The newest app release: mandatory 2 means the update is forced.
 */
class ApkVersion {
    var mandatory: Int = 1
    var version: String = ""
    var url: String? = null
    var content: String? = null
}
