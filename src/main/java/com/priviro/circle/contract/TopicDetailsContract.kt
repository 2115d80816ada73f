/*
 * Pairs each presenter request (comment, like and delete) with the view callback that reports its
 * success, so a screen implements View and calls into Presenter.
 */
package com.priviro.circle.contract

import com.valrinor.framework.abs.contract.BaseContract

interface TopicDetailsContract {

    interface View : BaseContract.LoadingView {
        fun commentSuccess()

        /** type is the one sent: 1 follow, 2 unfollow */
        fun likeSuccess(type: Int)

        fun deleteSuccess(position: Int)
    }

    interface Presenter {
        fun comment(cid: String, cuid: String, pid: String, content: String, type: Int)

        fun like(cuid: String, type: Int)

        fun delete(comment_id: String, position: Int)
    }
}
