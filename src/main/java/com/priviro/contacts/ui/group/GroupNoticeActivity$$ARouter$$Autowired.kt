/*
 * Copies the launching Intent's extras into the same-named fields of a GroupNoticeActivity when
 * ARouter injection runs on it.
 */
package com.priviro.contacts.ui.group

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by its name
class `GroupNoticeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as GroupNoticeActivity).let {
            // getStringExtra gives null for an absent key, so each string field becomes null
            // unless its extra was sent.
            target.type = target.getIntent().getStringExtra("type")
            // A missing role extra keeps the field's current value, 3 at start, so the screen
            // stays read-only.
            target.role = target.getIntent().getIntExtra("role", target.role!!)
            target.content = target.getIntent().getStringExtra("content")
            target.groupId = target.getIntent().getStringExtra("groupId")
            target.ids = target.getIntent().getStringExtra("ids")
            target.userName = target.getIntent().getStringExtra("userName")

        }
    }
}
