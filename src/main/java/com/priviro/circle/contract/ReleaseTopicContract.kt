/*
 * Describes releasing a topic: the presenter takes title, content and images as one string, and
 * the view gets success or the failure's exception.
 */
package com.priviro.circle.contract

import com.priviro.bc_base.contract.StringListCallbacks
import com.valrinor.framework.abs.contract.BaseContract

interface ReleaseTopicContract {

    interface View: StringListCallbacks.StringListErrorCallback, BaseContract.BaseView {
        fun releaseTopicSuccess()

        fun releaseTopicFailure(exception: Exception)
    }

    interface Presenter {
        fun releaseTopic(title: String, content: String, imgs: String)
    }
}
