/*
 * UserInfo subtype built from a uid, with no fields of its own.
 */
package com.priviro.bc_base.entity.group.invite

import com.priviro.bc_base.entity.UserInfo

class InviteMember(uid: String? = "") : UserInfo(uid)
