/*
 * Loads UserCircleDetailModel topics for one cuid through the shared API, with request parameters
 * encrypted before sending.
 */
package com.priviro.circle.dataSource

import com.priviro.bc_base.entity.contact.UserCircleDetailModel
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class UserCircleDataSource(val cuid: String) : RxDataSource<UserCircleDetailModel.Topic, UserCircleDetailModel>() {

    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<UserCircleDetailModel>> {
        // Overwrites any existing cuid entry in the caller's map, then the whole map is encrypted
        // and sent.
        params["cuid"] = cuid
        return RetrofitHelper.api.getUserCircleDetail(Encryption.encryption(params))
    }
}
