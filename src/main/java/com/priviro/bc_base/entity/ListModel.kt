package com.priviro.bc_base.entity

/**
 * A list answer ("list") with the index letters a data source builds for it ("index").
 */
class ListModel<T> {
    var list: MutableList<T> = ArrayList()
    var index: MutableList<String?> = ArrayList()
}
