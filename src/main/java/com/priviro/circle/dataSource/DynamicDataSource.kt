/*
 * Adds the feed type to the paging parameters that the base class supplies, then sends the whole
 * map through Encryption.encryption to getDynamics.
 */
package com.priviro.circle.dataSource

import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

/**
 * Pages of the topic feed: type "1" all topics, "2" those of the users followed.
 */
class DynamicDataSource(val type: String?) : RxDataSource<Dynamic, List<Dynamic>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<List<Dynamic>>> {
        // type may be null; the key is then still added, with a null value.
        params["type"] = type
        return RetrofitHelper.api.getDynamics(Encryption.encryption(params))
    }
}
