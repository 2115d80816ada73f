/*
 * Group record stored through LitePal; Gson fills groupId from the JSON key "id".
 */
package com.priviro.bc_base.entity.dao.group

import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport

class TGroup(@SerializedName("id") var groupId: String = "") : LitePalSupport() {
    var group_name: String? = ""
    var photo: String? = ""

    var endTime: String? = "0"

    var type: String? = "0"
}
