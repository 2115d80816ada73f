/*
 * Fetches the Hudgens user list as one asynchronous task. An empty parameter map is encrypted and
 * sent to getHudgens, and the resulting Flowable is handed back to RxDataAsyncTask to run and
 * deliver.
 */
package com.priviro.circle.task

import com.priviro.bc_base.entity.Hudgens
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable

/**
 * Loads the users shown in the circle's "hudgens" strip.
 */
class HudgensTask : RxDataAsyncTask<List<Hudgens>, ResultEntity<List<Hudgens>>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<List<Hudgens>>>? {
        return RetrofitHelper.api.getHudgens(Encryption.encryption(mapOf()))
    }
}
