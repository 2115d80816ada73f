/*
 * Copies the action, groupId, userName and groupName string extras from a ChooseFriendActivity's
 * intent into its fields. A missing extra sets its field to null, and any other target type fails
 * the cast.
 */
package com.priviro.contacts.ui.choose

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of ChooseFriendActivity from its intent extras.
 */
class `ChooseFriendActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as ChooseFriendActivity
        substitute.action = substitute.intent.getStringExtra("action")
        substitute.groupId = substitute.intent.getStringExtra("groupId")
        substitute.userName = substitute.intent.getStringExtra("userName")
        substitute.groupName = substitute.intent.getStringExtra("groupName")
    }
}
