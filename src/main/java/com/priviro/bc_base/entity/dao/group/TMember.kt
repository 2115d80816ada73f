/*
 * Member record stored through LitePal with userId as a unique column. endTime and type default to
 * "0".
 */
package com.priviro.bc_base.entity.dao.group

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

class TMember(@Column(unique = true) var userId: String = "") : LitePalSupport() {

    var phone: String? = ""
    var photo: String? = ""
    var nickName: String? = ""
    var remarkName: String? = ""

    var endTime: String? = "0"

    var type: String? = "0"
}
