package com.priviro.im.service

import android.net.Uri
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.task.GroupInfoTask
import com.priviro.bc_base.task.UserInfoTask
import com.valrinor.framework.mvchelper.mvc.ResultCallback
import com.valrinor.framework.mvchelper.task.RequestTask
import io.rong.imkit.RongIM
import io.rong.imlib.model.Group
import io.rong.imlib.model.UserInfo

/**
 * Names and portraits for the IM kit from the app's local data. A user or group not stored yet is
 * fetched with UserInfoTask / GroupInfoTask, which store it and refresh the kit's caches.
 */
object LocalInfoProvider : RongIM.UserInfoProvider, RongIM.GroupInfoProvider {

    override fun getUserInfo(userId: String): UserInfo? {
        val member = GroupMemberDao.instance.findMemberById(userId) ?: return null.also { fetch(UserInfoTask(userId)) }
        return UserInfo(userId, member.remarkName, Uri.parse(member.photo))
    }

    override fun getGroupInfo(groupId: String): Group? {
        val group = GroupMemberDao.instance.findGroupById(groupId) ?: return null.also { fetch(GroupInfoTask(groupId)) }
        return Group(groupId, group.group_name, Uri.parse(group.photo))
    }

    private fun <T> fetch(task: RequestTask<T>) {
        task.request(object : ResultCallback<T> {
            override fun onResult(data: T) {
            }

            override fun onError(error: Exception?) {
            }
        })
    }
}
