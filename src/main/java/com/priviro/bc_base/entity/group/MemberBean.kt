package com.priviro.bc_base.entity.group

import com.priviro.bc_base.entity.UserInfo

/**
 * A group member. type: 1 owner, 2 admin, 3 member; remark is the member's name in the group.
 */
class MemberBean : UserInfo() {
    var type: Int? = null
    var phone: String? = null
}
