/*
 * Pairs the feedback screen's success and failure callbacks with a presenter that submits a
 * nullable list of paths, text and a phone number.
 */
package com.priviro.mine.callback

import com.priviro.bc_base.contract.StringListCallbacks

interface FeedbackContract {

    interface View : StringListCallbacks.StringListErrorCallback {
        fun feedbackSuccess()
        fun feedbackFailure()
    }

    interface Presenter {
        fun feedback(paths: MutableList<String>?, content: String, phone: String)
    }
}
