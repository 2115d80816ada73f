package com.priviro.im.service

import com.alibaba.android.arouter.launcher.ARouter
import io.rong.imkit.mention.RongMentionManager
import io.rong.imlib.model.Conversation

/**
 * "@" typed in a group's input bar opens the member chooser, which mentions the member it picks.
 */
object MentionInputListener : RongMentionManager.IMentionedInputListener {

    override fun onMentionedInput(conversationType: Conversation.ConversationType?, targetId: String?): Boolean {
        ARouter.getInstance().build("/contacts/choose_friend_activity")
                .withString("action", "alter_group_member")
                .withString("groupId", targetId)
                .navigation()
        return true
    }
}
