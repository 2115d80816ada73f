package com.priviro.bc_base.entity.dao.group

import org.litepal.crud.LitePalSupport

/**
 * A member of a group as stored locally: role 1 owner, 2 admin, 3 member; the name and photo shown in the group.
 */
class TGroupMember : LitePalSupport() {
    var groupId: String? = null
    var userId: String? = null
    var role: Int? = null
    var groupUserName: String? = null
    var groupUserPhoto: String? = null
}
