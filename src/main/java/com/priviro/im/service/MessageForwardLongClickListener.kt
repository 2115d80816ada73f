/*
 * Handles a long press on a chat message by opening the forward screen with that one message as
 * the selection list. The forward screen is skipped while the client reports the network as
 * unavailable; any other connection status lets it open.
 */
package com.priviro.im.service

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import io.rong.imkit.RongIM
import io.rong.imkit.model.UIMessage
import io.rong.imkit.widget.provider.MessageItemLongClickAction
import io.rong.imlib.RongIMClient

object MessageForwardLongClickListener : MessageItemLongClickAction.MessageItemLongClickListener {

    override fun onMessageItemLongClick(context: Context?, uiMessage: UIMessage): Boolean {
        val currentConnectionStatus = RongIM.getInstance().currentConnectionStatus
        if (currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
            ARouter.getInstance().build("/chat/forward_activity")
                    .withParcelableArrayList("selectList", arrayListOf(uiMessage.message))
                    .navigation()
        }
        // Always returns true, marking the press as handled even when the forward screen was not
        // opened.
        return true
    }
}
