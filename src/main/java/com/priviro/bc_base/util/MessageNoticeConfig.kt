/*
 * Keeps two mutable follow-related boolean flags in one lazily created instance shared across the
 * process.
 */
package com.priviro.bc_base.util

class MessageNoticeConfig {

    companion object{
        val instance : MessageNoticeConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            MessageNoticeConfig()
        }
    }

    var isShowFollow:Boolean = false

    var isFollowNewMsg:Boolean = false
}
