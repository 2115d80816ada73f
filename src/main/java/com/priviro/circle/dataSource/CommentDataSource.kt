/*
 * Loads the comment list for one cid through the shared API, encrypting the request parameters
 * first.
 */
package com.priviro.circle.dataSource

import com.priviro.bc_base.entity.contact.Comment
import com.priviro.bc_base.entity.contact.CommentModel
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import java.util.HashMap

class CommentDataSource(val cid: String?) : RxDataSource<Comment, CommentModel>() {
    /**
     * Always false, so this source reports no further pages after a load.
     */
    override fun hasMore(): Boolean {
        return false
    }

    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<CommentModel>> {
        // Writes cid into the caller's map before encryption so the request carries it; a null cid
        // is stored as null.
        params["cid"] = cid
        return RetrofitHelper.api.getCommentList(Encryption.encryption(params))
    }
}
