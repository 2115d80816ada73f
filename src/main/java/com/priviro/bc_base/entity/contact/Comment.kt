package com.priviro.bc_base.entity.contact

/**
 * A comment on a topic (type 1) or a reply (type 2, to parent_nickname); a top comment carries its
 * replies in list.
 */
class Comment {
    var id: String = ""
    var cid: String? = null
    var pid: String? = null
    var uid: String? = null
    var nickname: String? = null
    var photo: String? = null
    var content: String? = null
    var type: Int? = null
    var parent_nickname: String? = null
    var c_time: Long? = null
    var list: MutableList<Comment>? = null
    var isExpand: Boolean = false
}
