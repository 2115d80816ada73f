package com.priviro.contacts.view

/**
 * A comment row (layout comment_view) with its replies listed under it.
 */
class CommentView {

    /** A reply in the row asks to be removed; position is its place among the replies shown. */
    interface ChildRefreshListener {
        fun onRefresh(position: Int)
    }
}
