/*
 * Adds a collection plugin to the RongIM chat input in every conversation, whatever its type. The
 * conversation's target id is saved when the module is attached to an extension. The module offers
 * no emoticon tabs and does no work on init, connect, receive, detach or disconnect.
 */
package com.priviro.im.messages.collection

import io.rong.imkit.IExtensionModule
import io.rong.imkit.RongExtension
import io.rong.imkit.emoticon.IEmoticonTab
import io.rong.imkit.plugin.IPluginModule
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

class CollectionExtensionModule : IExtensionModule {

    /**
     * Null until onAttachedToExtension copies the extension's target id.
     */
    private var targetId: String? = null

    /**
     * 初始化方法
     */
    override fun onInit(appKey: String) {
    }

    /**
     * 和 Extension 连接上
     */
    override fun onAttachedToExtension(extension: RongExtension) {
        this.targetId  = extension.targetId
    }

    /**
     * 获取 plugin 对象
     */
    override fun getPluginModules(conversationType: Conversation.ConversationType): MutableList<IPluginModule> {
        // A new list is built on each call, so a caller that changes it does not affect later
        // calls.
        val pluginModules: MutableList<IPluginModule> = ArrayList()
        pluginModules.add(CollectionPluginModule())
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
