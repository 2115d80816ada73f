/*
 * Acts as the main screen's presenter: it runs the invite-to-group task itself and hands group
 * info, user info and update checks to three child presenters built from the same view, which must
 * implement all three child contracts. groupinfoTask stores the inviter name that a later
 * addGroupMember call sends, so they are meant to run in that order. onCreate attaches the
 * children to the owner's lifecycle.
 */
package com.priviro.bc_base.presenter

import android.arch.lifecycle.LifecycleOwner
import com.priviro.bc_base.contract.GroupInfoContract
import com.priviro.bc_base.contract.MainContract
import com.priviro.bc_base.contract.UpdateVersonContract
import com.priviro.bc_base.contract.UserInfoContract
import com.priviro.bc_base.task.AddGroupMemberTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback

class MainPresenter(view: MainContract.View) : BasePresenter<MainContract.View>(view), MainContract.Presenter {
    /**
     * 用户分配各种appli类的persenter,用来处理主逻辑
     */
    private var groupInfoPresenter: GroupInfoPresenter<GroupInfoContract.View>? = null
    private var userInfoPresenter: UserInfoPresenter<UserInfoContract.View>? = null
    private var updateVersonPresenter: UpdateVersonPresenter<UpdateVersonContract.View>? = null

    /**
     * Inviter name sent with AddGroupMemberTask; it stays null until groupinfoTask has run, and
     * each groupinfoTask call overwrites it.
     */
    private var inviteName: String? = null

    init {
        // Each cast throws ClassCastException here if the view lacks that contract, so
        // construction fails rather than a later call.
        groupInfoPresenter = GroupInfoPresenter(view as GroupInfoContract.View)
        userInfoPresenter = UserInfoPresenter(view as UserInfoContract.View)
        updateVersonPresenter = UpdateVersonPresenter(view as UpdateVersonContract.View)

    }


    /**
     * 邀请邀请进群通知
     */
    override fun addGroupMember(groupId: String, groupName: String, userNames: String, uids: String) {
        // Loading shows on start. On success it is hidden and the group id and name go back to the
        // view, and the response body is not read. On error the base handling runs, then loading
        // is hidden.
        taskHelper.execute(AddGroupMemberTask(groupId, groupName, userNames, inviteName, uids), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(task: Any?) {
                super.onStart(task)
                loadingView.showLoading(task)
            }

            override fun onSuccess3(task: Any?, data: JsonObject?) {
                loadingView.dismissLoading(task)
                loadingView.addGroupSuccess(groupId, groupName)
            }

            override fun onError3(task: Any?, exception: Exception) {
                super.onError3(task, exception)
                loadingView.dismissLoading(task)
            }
        })
    }

    override fun onCreate(owner: LifecycleOwner?) {
        super.onCreate(owner)
        // The !! relies on init having assigned all three. Registering them lets each receive the
        // owner's lifecycle events.
        owner?.lifecycle?.addObserver(groupInfoPresenter!!)
        owner?.lifecycle?.addObserver(userInfoPresenter!!)
        owner?.lifecycle?.addObserver(updateVersonPresenter!!)
    }


    override fun groupinfoTask(groupId: String, name: String?) {
        this.inviteName = name
        groupInfoPresenter?.groupinfoTask(groupId = groupId,isShowDialog = false)
    }

    /**
     * 获取个人信息
     */
    override fun userInfoTask(cuid: String) {
        userInfoPresenter?.userInfoTask(cuid)
    }

    /**
     * 获取更新版本
     */
    override fun getUpdateVerson(isShowDialog: Boolean?) {
        updateVersonPresenter?.getUpdateVerson(isShowDialog)
    }
}
