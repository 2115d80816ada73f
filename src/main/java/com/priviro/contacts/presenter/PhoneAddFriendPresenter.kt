/*
 * Looks up a user by phone number and tells the view whether a matching member was found.
 * searchPhone runs PhoneSearchFriendTask through taskHelper and wraps it in loading show and
 * dismiss calls. It turns the result into one of three outcomes for the view: found, not a member,
 * or failed.
 */
package com.priviro.contacts.presenter

import com.priviro.contacts.contract.PhoneAddFriendContract
import com.priviro.contacts.task.PhoneSearchFriendTask
import com.google.gson.JsonObject
import com.valrinor.framework.api.SimpleTaskCallback

class PhoneAddFriendPresenter(view: PhoneAddFriendContract.View) : AddFriendPresenter<PhoneAddFriendContract.View>(view), PhoneAddFriendContract.Presenter {
    override fun searchPhone(phone: String) {
        taskHelper.execute(PhoneSearchFriendTask(phone), object : SimpleTaskCallback<JsonObject>() {
            override fun onStart(requestCode: Any?) {
                super.onStart(requestCode)
                loadingView.showLoading(requestCode)
            }

            override fun onError3(requestCode: Any?, exception: Exception) {
                super.onError3(requestCode, exception)
                loadingView.dismissLoading(requestCode)
                loadingView.searchFailure(exception)
            }

            override fun onSuccess3(requestCode: Any?, data: JsonObject?) {
                loadingView.dismissLoading(requestCode)
                // A null payload and a payload without uid both mean no member. For example,
                // {"uid":"42"} gives searchSuccess("42"), while {} gives searchNotMember(); only
                // an exception reaches searchFailure.
                if (null == data) {
                    loadingView.searchNotMember()
                } else {
                    if (data.has("uid")) {
                        var friendId = data.get("uid").asString
                        loadingView.searchSuccess(friendId)
                    } else {
                        loadingView.searchNotMember()
                    }

                }
            }
        })
    }
}
