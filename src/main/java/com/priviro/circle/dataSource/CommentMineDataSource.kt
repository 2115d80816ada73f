package com.priviro.circle.dataSource

import com.priviro.bc_base.entity.contact.CommentMine
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

/**
 * Pages of comments on my topics (type "1") or of replies to my comments (type "2").
 */
class CommentMineDataSource(val type: String) : RxDataSource<CommentMine, List<CommentMine>>() {

    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<List<CommentMine>>> {
        params["type"] = type
        return RetrofitHelper.api.getMineComments(Encryption.encryption(params))
    }
}
