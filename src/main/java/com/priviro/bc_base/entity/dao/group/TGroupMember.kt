package com.priviro.bc_base.entity.dao.group

import org.litepal.crud.LitePalSupport

/**
 * A user's membership of a group, with the role and the name and photo shown in that group.
 */
class TGroupMember : LitePalSupport() {
    var groupId: String? = ""
    var userId: String? = ""
    var role: Int? = 0
    var groupUserName: String? = ""
    var groupUserPhoto: String? = ""
}
