package com.priviro.bc_base.entity.contact

/**
 * A followed user or a follower.
 */
class Fans {
    var uid: String? = null
    var photo: String? = null
    var nickName: String? = null
}
