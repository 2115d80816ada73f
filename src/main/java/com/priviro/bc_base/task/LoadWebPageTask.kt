package com.priviro.bc_base.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Fetches the content of a fixed page: 1 user agreement, 2 about us, 3 questions and answers.
 */
class LoadWebPageTask(var type: Int) : RxDataAsyncTask<String, ResultEntity<String>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<String>>? =
        RetrofitHelper.api.loadWebPage(Encryption.encryption(mapOf("type" to type)))
}
