/*
 * Requests the latest release by passing an empty parameter map through Encryption.encryption to
 * getUpdateVersion and returning its Flowable as is; the task takes no inputs.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.entity.ApkVersion
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Asks for the newest Android release.
 */
class GetUpdateVersonTask : RxDataAsyncTask<ApkVersion, ResultEntity<ApkVersion>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<ApkVersion>>? =
        RetrofitHelper.api.getUpdateVersion(Encryption.encryption(mapOf()))
}
