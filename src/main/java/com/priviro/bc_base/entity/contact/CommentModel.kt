package com.priviro.bc_base.entity.contact

/**
 * A topic with its comments; is_focus is 1 when the caller follows the author.
 */
class CommentModel {
    var cid: String = ""
    var uid: String = ""
    var nickname: String? = null
    var photo: String? = null
    var label: String? = null
    var title: String? = null
    var content: String? = null
    var imgs: String? = null
    var c_time: Long = 0
    var is_focus: Int = 0
    var commentsList: MutableList<Comment>? = null
}
