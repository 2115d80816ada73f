package com.priviro.im.messages.vibration

import com.priviro.bc_base.entity.dao.GroupMemberDao
import io.rong.imkit.IExtensionModule
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imkit.emoticon.IEmoticonTab
import io.rong.imkit.plugin.IPluginModule
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class VibrationExtensionModule : IExtensionModule {

    private var targetId: String? = null

    /**
     * 初始化方法
     */
    override fun onInit(appKey: String) {
        //注册消息载体
        RongIM.registerMessageType(RCVibrationMessage::class.java)
        //注册消息模板
        RongIM.registerMessageTemplate(VibrationItemProvider())
    }

    /**
     * 和 Extension 连接上
     */
    override fun onAttachedToExtension(extension: RongExtension) {
        // Read later by getPluginModules for the group member lookup and the private-chat
        // exclusion check.
        this.targetId  = extension.targetId
    }

    /**
     * 获取 plugin 对象
     */
    override fun getPluginModules(conversationType: Conversation.ConversationType): MutableList<IPluginModule> {
        val pluginModules: MutableList<IPluginModule> = ArrayList()

        // Only GROUP and PRIVATE conversations can get the plugin; any other type returns an empty
        // list.
        if (conversationType == Conversation.ConversationType.GROUP) {
            // Throws if targetId is still null, so onAttachedToExtension must run before this for
            // group and private chats.
            var role: Int? =
                GroupMemberDao.instance.findGroupMemberById(
                    targetId!!,
                    RongIMClient.getInstance().currentUserId
                )?.role

            // A missing member record or a null role gives no plugin; only role 1 enables it.
            if (role != null && 1 == role) {
                pluginModules.add(VibrationPluginModule())
            }
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {
            // Targets whose id occurs in this list get no vibration plugin
            if (!"1,2".contains(targetId!!)) {
                pluginModules.add(VibrationPluginModule())
            }
        }
        return pluginModules
    }
    override fun getEmoticonTabs(): MutableList<IEmoticonTab>? {
        return null
    }

    override fun onDetachedFromExtension() {
    }

    override fun onConnect(token: String) {
    }

    override fun onReceivedMessage(message: Message) {
    }

    override fun onDisconnect() {
    }
}
