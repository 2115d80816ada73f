/*
 * Serves the chat view by forwarding member, group-info and user-info requests to three
 * sub-presenters built from that same view, so their results land on it. The sub-presenters only
 * receive lifecycle events after onCreate attaches them to the owner.
 */
package com.priviro.bc_base.presenter

import android.arch.lifecycle.LifecycleOwner
import com.priviro.bc_base.contract.ChatContract
import com.priviro.bc_base.contract.GroupInfoContract
import com.priviro.bc_base.contract.UserInfoContract
import com.valrinor.framework.abs.contract.BaseContract
import com.valrinor.framework.abs.presenter.BasePresenter

class ChatPresenter(view: ChatContract.View) : BasePresenter<BaseContract.BaseView>(view), ChatContract.Presenter {
    /**
     * Each sub-presenter is built eagerly, and the !! uses in onCreate rely on these fields never
     * being set to null.
     */
    private var groupMemberPresenter: GroupMemberPresenter? = GroupMemberPresenter(view)
    private var groupInfoPresenter: GroupInfoPresenter<GroupInfoContract.View>? = GroupInfoPresenter(view)
    private var userInfoPresenter: UserInfoPresenter<UserInfoContract.View>? = UserInfoPresenter(view) //获取用户信息

    override fun onCreate(owner: LifecycleOwner?) {
        super.onCreate(owner)
        owner?.lifecycle?.addObserver(groupMemberPresenter!!)
        owner?.lifecycle?.addObserver(groupInfoPresenter!!)
        owner?.lifecycle?.addObserver(userInfoPresenter!!)
    }

    override fun queryGroupMember(groupId: String, isShowDialog: Boolean?) {
        groupMemberPresenter?.queryGroupMember(groupId, isShowDialog)
    }

    /**
     * Always passes false, so group info loads without a loading dialog.
     */
    override fun groupinfoTask(groupId: String) {
        groupInfoPresenter?.groupinfoTask(groupId, false)
    }

    override fun userInfoTask(cuid: String) {
        userInfoPresenter?.userInfoTask(cuid)
    }
}
