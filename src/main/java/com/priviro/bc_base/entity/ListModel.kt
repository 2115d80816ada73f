package com.priviro.bc_base.entity

/**
 * A list from the server with the index letters shown beside it.
 */
class ListModel<T> {
    var list: MutableList<T> = mutableListOf()
    var index: MutableList<String?> = mutableListOf()
}
