/*
 * Declares both sides of group-wide settings: dissolving the group, muting all members and pinning
 * group messages. Each action has a success and a failure callback on a loading view.
 */
package com.priviro.contacts.contract

import com.valrinor.framework.abs.contract.BaseContract

interface GroupManagerContract {
    interface View : BaseContract.LoadingView {
        fun dissolutionGroupSuccess()
        fun dissolutionGroupFailure(exception: Exception)
        /**
         * The success callbacks carry the flag value, a nullable is_banned here and isTop below,
         * for the view to reflect.
         */
        fun forbiddenSuccess(is_banned: Int?)
        fun forbiddenFailure(exception: Exception)
        fun lordNoticeTopSuccess(isTop: Int)
        fun lordNoticeTopFailure(exception: Exception)
    }

    interface Presenter {
        /** 解散群 */
        fun dissolutionGroup(groupId: String?, userName: String?)

        /** 全员禁言 */
        fun forbidden(groupId: String, is_banned: Int)

        /** 群消息置顶 */
        fun lordNoticeTop(groupId: String, is_top: Int)
    }
}
