/*
 * A plugin of the input bar. obtainDrawable and obtainTitle give its icon and label on the board,
 * and onClick routes to the collection screen with the extension's current conversation.
 */
package com.priviro.im.messages.collection

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.im.R
import io.rong.imkit.RongExtension
import io.rong.imkit.plugin.IPluginModule

/** 收藏: opens my collection for the conversation, where a collected item is picked and sent. */
class CollectionPluginModule : IPluginModule {

    override fun obtainDrawable(context: Context): Drawable? {
        return ContextCompat.getDrawable(context, R.drawable.rc_collection_plugin_icon)
    }

    override fun obtainTitle(context: Context): String = "收藏"

    override fun onClick(currentFragment: Fragment, extension: RongExtension) {
        // The screen gets the conversation as targetId plus a serializable ConversationType, and
        // it is started from the fragment's activity.
        ARouter.getInstance().build("/chat/collection_activity")
                .withString("targetId", extension.targetId)
                .withSerializable("conversationType", extension.conversationType)
                .navigation(currentFragment.activity)
    }

    /**
     * Nothing comes back here, because onClick starts the screen without a request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
