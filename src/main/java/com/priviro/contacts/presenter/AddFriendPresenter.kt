/*
 * Runs AddFriendTask for the presenter's view. When the task starts, it shows a loading state, and
 * it hides that state on either outcome before reporting success or failure.
 */
package com.priviro.contacts.presenter

import com.priviro.contacts.contract.AddFriendContract
import com.priviro.contacts.task.AddFriendTask
import com.google.gson.JsonObject
import com.valrinor.framework.abs.presenter.BasePresenter
import com.valrinor.framework.api.SimpleTaskCallback
import com.valrinor.framework.utils.EventBus2

open class AddFriendPresenter<VIEW : AddFriendContract.View>
    (view: VIEW) : BasePresenter<VIEW>(view),AddFriendContract.Presenter{



    override fun addFriend(cuid: String, remark: String) {
        taskHelper.execute(AddFriendTask(cuid,remark), object :SimpleTaskCallback<JsonObject>(){
            override fun onStart(tag: Any?) {
                super.onStart(tag)
                loadingView.showLoading(tag)
            }

            override fun onError3(tag: Any?, e: Exception) {
                super.onError3(tag, e)
                loadingView.dismissLoading(tag)
                loadingView.addFriendFailure(e)
            }

            // On success the view gets back the cuid that was passed in, not anything from the
            // returned JsonObject. That cuid is then posted under the update_friend_list key, so
            // any subscriber to that key learns which contact was added.
            override fun onSuccess3(tag: Any?, obj2: JsonObject?) {
                loadingView.dismissLoading(tag)
                loadingView.addFriendSuccess(cuid)
                EventBus2.getInstance().post2("update_friend_list",cuid)
            }
        })
    }
}
