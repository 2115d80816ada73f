package com.priviro.bc_base.entity

import io.rong.imlib.model.MessageContent

/**
 * A collected item ready to show and send: its id, the message content rebuilt from the stored JSON,
 * when it was collected (c_time, seconds) and its type (1 text, 2 image, 3 voice, 4 sight).
 */
class CollectMessage(var id: Int?) {
    var content: MessageContent? = null
    var c_time: String? = null
    var type: Int? = null
}
