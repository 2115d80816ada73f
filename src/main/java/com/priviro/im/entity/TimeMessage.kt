package com.priviro.im.entity

import io.rong.imlib.model.Message

/** A cell of the chat pictures grid: a date header (type 1, time "yyyy-MM-dd") or a picture/video message. */
class TimeMessage(var type: Int = 0) {
    var time: String? = null
    var message: Message? = null
    var isSelect: Boolean = false
}
