/*
 * Chat extension module that, on init, registers the image message type and its item provider with
 * the chat library. It offers an audio plugin in every conversation type except system ones. It
 * records the target id of the extension it attaches to. Its connection, detach and message
 * callbacks do nothing, and it adds no emoticon tabs.
 */
package com.priviro.im.extension

import io.rong.callkit.AudioPlugin
import io.rong.imkit.IExtensionModule
import io.rong.imkit.RongExtension
import io.rong.imkit.RongIM
import io.rong.imkit.emoticon.IEmoticonTab
import io.rong.imkit.plugin.IPluginModule
import io.rong.imkit.widget.provider.IContainerItemProvider
import io.rong.imkit.widget.provider.ImageMessageItemProvider
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage

class AudioExtensionModule : IExtensionModule {

    private var targetId: String? = null

    override fun onAttachedToExtension(extension: RongExtension) {
        targetId = extension.targetId
    }

    override fun onInit(appKey: String) {
        RongIM.registerMessageType(ImageMessage::class.java)
        // Registers the provider that renders image messages in the conversation view.
        RongIM.registerMessageTemplate(ImageMessageItemProvider() as IContainerItemProvider.MessageProvider<out Message>?)
    }

    override fun onDetachedFromExtension() {

    }

    override fun onDisconnect() {

    }

    override fun onReceivedMessage(message: Message) {

    }

    override fun onConnect(token: String) {

    }

    override fun getPluginModules(conversationType: Conversation.ConversationType): List<IPluginModule> {
        val plugins = ArrayList<IPluginModule>()
        // System conversations get an empty list, so their plugin board has no audio entry;
        // PRIVATE, for example, gets one AudioPlugin.
        if(conversationType != Conversation.ConversationType.SYSTEM){
            plugins.add(AudioPlugin())
        }
        return plugins
    }

    override fun getEmoticonTabs(): List<IEmoticonTab>? {
        return null
    }
}
