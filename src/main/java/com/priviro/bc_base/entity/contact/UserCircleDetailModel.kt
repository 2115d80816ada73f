package com.priviro.bc_base.entity.contact

/**
 * A user's circle page: the user, the caller's follow state, counts and the user's topics.
 */
class UserCircleDetailModel {
    var uid: String? = null
    var nickname: String? = null
    var photo: String? = null
    var introduction: String? = null
    var label: String? = null
    var is_focus: Int = 0
    var follow_count: Int = 0
    var fans_count: Int = 0
    var list: MutableList<Topic> = ArrayList()

    class Topic {
        var cid: String? = null
        var title: String? = null
        var content: String? = null
        var imgs: String? = null
        var c_time: Long = 0
        var comments_count: Int = 0
    }
}
