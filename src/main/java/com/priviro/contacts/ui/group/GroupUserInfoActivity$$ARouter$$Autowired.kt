package com.priviro.contacts.ui.group

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the autowired fields of GroupUserInfoActivity from its intent extras.
 */
class `GroupUserInfoActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as GroupUserInfoActivity
        substitute.userId = substitute.intent.getStringExtra("userId")
        substitute.groupId = substitute.intent.getStringExtra("groupId")
    }
}
