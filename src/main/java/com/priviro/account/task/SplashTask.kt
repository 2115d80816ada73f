/*
 * Requests splash images with type 2 and type 1 payloads and zips both responses into one result
 * holding a guide list and an ad list; it succeeds when either request returned error 0, filling
 * only the matching lists.
 */
package com.priviro.account.task

import com.priviro.bc_base.entity.SplashAndAdImage
import com.priviro.bc_base.entity.SplashImage
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class SplashTask: RxDataAsyncTask<SplashAndAdImage, ResultEntity<SplashAndAdImage>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<SplashAndAdImage>>? {
        val map = mapOf("type" to 2)
        val map1 = mapOf("type" to 1)

        // type 2 gives the guide images, type 1 the ad images
        return Flowable.zip(
            RetrofitHelper.api.getSplashImages(Encryption.encryption(map)),
            RetrofitHelper.api.getSplashImages(Encryption.encryption(map1)),
            BiFunction<ResultEntity<ArrayList<SplashImage>>, ResultEntity<ArrayList<SplashImage>>, ResultEntity<SplashAndAdImage>> { t1, t2 ->
                var entity = ResultEntity<SplashAndAdImage>()
                // data is set before any check, so even a failed result carries a SplashAndAdImage
                // rather than null.
                entity.data = SplashAndAdImage()

                // Failure needs both errors nonzero; e.g. t1.error 5 and t2.error 0 gives error 0
                // with only adList filled.
                if (t1.error != 0 && t2.error != 0) {
                    entity.error = -1//数据刷新异常
                    entity.message = t1.message
                } else {
                    entity.error = 0
                    if(t1.error == 0)
                    {
                        entity.message = t1.message
                        entity.data.guidList = t1.data
                    }
                    if(t2.error == 0)
                    {
                        // When both succeed, this overwrites t1's message, so the result keeps
                        // t2's.
                        entity.message = t2.message
                        entity.data.adList = t2.data
                    }
                }

                entity
            }
        )
    }
}
