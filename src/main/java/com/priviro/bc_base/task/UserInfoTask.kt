/*
 * Fetches user info for cuid by putting it in a map, passing that through Encryption.encryption
 * and calling getUserInfo. Responses with error 0 are stored in GroupMemberDao, and every response
 * is passed on unchanged.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

class UserInfoTask(var cuid:String): RxDataAsyncTask<User, ResultEntity<User>>(){

    override fun loadDataAsyncTask(): Flowable<ResultEntity<User>>? {
        val map = mapOf<String,String>("cuid" to cuid);
        return RetrofitHelper.api.getUserInfo(Encryption.encryption(map))
                .doOnNext {
                    if(it.error == 0){
                        // The save runs on a new thread and is not awaited, so subscribers may get
                        // the response before it is stored.
                        Schedulers.newThread().scheduleDirect{
                            GroupMemberDao.instance.saveMemberInfo(cuid,it.data);
                        }
                    }
                }
    }
}
