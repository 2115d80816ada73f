package com.priviro.bc_base.entity

/**
 * A user in the circle's "hudgens" strip.
 */
class Hudgens {
    var uid: String? = null
    var photo: String? = null
    var label: String? = null
    var nickname: String? = null
}
