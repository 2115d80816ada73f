package com.priviro.circle.entity

/**
 * One cell of the emoji picker: type 1 is an emoji whose text is the character itself, type 2 the
 * delete key.
 */
class EmojiItem(codePoint: Int, val text: String, val type: Int)
