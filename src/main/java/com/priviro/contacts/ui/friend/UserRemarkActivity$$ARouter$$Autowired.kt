/*
 * Copies the "userId" and "remark" string extras from the launching intent into a
 * UserRemarkActivity's fields when that activity calls ARouter inject; the cast throws if the
 * target is anything else.
 */
package com.priviro.contacts.ui.friend

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserRemarkActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserRemarkActivity
        substitute.userId = substitute.intent.getStringExtra("userId")
        substitute.remark = substitute.intent.getStringExtra("remark")
    }

}
