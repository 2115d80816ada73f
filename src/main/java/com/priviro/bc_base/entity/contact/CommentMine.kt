package com.priviro.bc_base.entity.contact

/**
 * A comment someone made on the caller's topic or a reply to the caller, with the topic's title.
 */
class CommentMine {
    var id: String? = null
    var cid: String? = null
    var pid: String? = null
    var uid: String? = null
    var nickname: String? = null
    var photo: String? = null
    var title: String? = null
    var content: String? = null
    var type: Int? = null
    var c_time: Long? = null
}
