package com.priviro.bc_base.entity.group

/**
 * A muted group member and the time (epoch seconds) the mute ends.
 */
class Forbidden {
    var userId: String? = null
    var time: String? = null
}
