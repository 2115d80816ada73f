/*
 * Copies MoreSettingActivity's route extras into its fields; the cast throws if given any other
 * target.
 */
package com.priviro.contacts.ui.friend

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the autowired fields of MoreSettingActivity from its intent extras.
 */
class `MoreSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        target as MoreSettingActivity
        // A missing int extra keeps the field's current value, 0 by default, while a missing
        // "userId" sets the field to null.
        target.is_report = target.intent.getIntExtra("is_report", target.is_report!!)
        target.isBlock = target.intent.getIntExtra("is_block", target.isBlock!!)
        target.userId = target.intent.getStringExtra("userId")
    }
}
