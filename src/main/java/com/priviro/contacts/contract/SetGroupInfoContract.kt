/*
 * Declares the group settings contract: leaving the group, uploading files by path and editing
 * group fields, with view outcome callbacks plus shared group-info and string-list error
 * callbacks.
 */
package com.priviro.contacts.contract

import com.priviro.bc_base.contract.GroupInfoContract
import com.priviro.bc_base.contract.StringListCallbacks

interface SetGroupInfoContract {
    interface View:GroupInfoContract.View,StringListCallbacks.StringListErrorCallback{
        fun exitGroupSuccess()
        fun exitGroupFailure(exception:Exception)
        fun setGroupInfoFailure(exception:Exception)
        fun setGroupInfoSuccess()
    }

    interface Presenter {
        /**退出群聊*/
        fun exitGroup(groupId:String,userNames:String?,userName: String?,uids: String)

        fun upload(paths:List<String>)
        /**
         * Each optional field after userName defaults to null, so callers may omit it.
         */
        fun setGroupInfo(groupId:String,uids:String,userName:String,
                         group_name:String?=null,photo:String?=null,introduction:String?=null,notice:String?=null,type:String?=null)
    }
}
