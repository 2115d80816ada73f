/*
 * Holds process-wide boolean flags for new comments, new child comments and followed topics in one
 * lazily created, synchronized singleton.
 */
package com.priviro.bc_base.util

class MessageHelper {

    companion object{
        val instance : MessageHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            MessageHelper()
        }

        fun getInstance4() = instance
    }

    //评论
    var newComment:Boolean = false

    var childNewComment:Boolean = false

    var followTopic:Boolean = false

}
