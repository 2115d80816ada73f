/*
 * Fills GroupManagerActivity's five string fields from the launching Intent's extras that use the
 * same key names. The activity calls ARouter's inject, which runs this injector before the
 * activity reads those fields.
 */
package com.priviro.contacts.ui.group

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as GroupManagerActivity

        // A missing extra gives null, which replaces the field's default value such as "0".
        substitute.groupId = substitute.intent.getStringExtra("groupId")

        substitute.userName = substitute.intent.getStringExtra("userName")

        substitute.groupName = substitute.intent.getStringExtra("groupName")

        substitute.ordNoticeTop = substitute.intent.getStringExtra("ordNoticeTop")

        substitute.forbidden = substitute.intent.getStringExtra("forbidden")
    }
}
