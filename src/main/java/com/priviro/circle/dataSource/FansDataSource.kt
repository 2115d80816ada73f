/*
 * Supplies paged lists of Fans to the framework's RxDataSource. Each page request gets the
 * constructor's type written into its parameter map, then the map is encrypted and sent to the
 * getFans endpoint.
 */
package com.priviro.circle.dataSource

import com.priviro.bc_base.entity.contact.Fans
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

/**
 * Pages of the users I follow (type "1") or of my fans (type "2").
 */
class FansDataSource(val type: String) : RxDataSource<Fans, List<Fans>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<List<Fans>>> {
        // This overwrites any "type" the caller already put in the map, so every page of one
        // instance asks for the same list.
        params["type"] = type
        return RetrofitHelper.api.getFans(Encryption.encryption(params))
    }
}
