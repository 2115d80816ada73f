/*
 * Fills GroupNameActivity's content, groupId, ids and userName fields from the same-named string
 * extras of its launching intent when ARouter injects the activity.
 */
package com.priviro.contacts.ui.group

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupNameActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)


         // The cast fails for any other target, and an absent extra sets its field to null,
         // replacing the field's initial value.
         var substitute = target as GroupNameActivity
        substitute.content = substitute.getIntent().getStringExtra("content")

        substitute.groupId = substitute.getIntent().getStringExtra("groupId")

        substitute.ids = substitute.getIntent().getStringExtra("ids")

        substitute.userName = substitute.getIntent().getStringExtra("userName")
    }

}
