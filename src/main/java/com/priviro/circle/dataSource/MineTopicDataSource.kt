/*
 * Supplies paged lists of Dynamic items to the framework's RxDataSource. Each page request is
 * stamped with the constructor's type, encrypted and sent to getMineTopics, so one instance always
 * pages through a single kind of topic.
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
 * Pages of my topics: type "1" those I published, "2" those I replied to.
 */
class MineTopicDataSource(val type: String) : RxDataSource<Dynamic, List<Dynamic>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<List<Dynamic>>> {
        params["type"] = type
        return RetrofitHelper.api.getMineTopics(Encryption.encryption(params))
    }
}
