/*
 * Copies the groupId, userName and groupName string extras from SetGroupAdminActivity's intent
 * into its fields when ARouter injects it.
 */
package com.priviro.contacts.ui.group

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of SetGroupAdminActivity from its intent extras.
 */
class `SetGroupAdminActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // A null target, or a target of another type, fails this cast with an exception.
        val substitute = target as SetGroupAdminActivity
        // An extra missing from the intent leaves the field null.
        substitute.groupId = substitute.intent.getStringExtra("groupId")
        substitute.userName = substitute.intent.getStringExtra("userName")
        substitute.groupName = substitute.intent.getStringExtra("groupName")
    }
}
