/*
 * Turns each path into a multipart upload under the form field "file", runs the uploads strictly
 * one after another with concatMap, collects every reply into one list, and folds that list into a
 * single ResultEntity that holds either all the URLs or the first error.
 */
package com.priviro.bc_base.task

import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.abs.task.RxDataAsyncTask
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Uploads local pictures one after another and gives back their URLs in the same order.
 * An empty list gives an empty result.
 */
class ImageUploadTask(var list: List<String>) : RxDataAsyncTask<MutableList<String>, ResultEntity<MutableList<String>>>() {
    override fun loadDataAsyncTask(): Flowable<ResultEntity<MutableList<String>>>? {
        if (list.isEmpty()) return Flowable.just(ResultEntity<MutableList<String>>().also { it.data = mutableListOf() })
        return Flowable.fromIterable(list)
            .concatMap { path ->
                val file = File(path)
                val body = file.asRequestBody("image/*".toMediaTypeOrNull())
                RetrofitHelper.api.uploadImage(Encryption.encryption(mapOf()), MultipartBody.Part.createFormData("file", file.name, body))
            }
            .toList().toFlowable()
            .map { results ->
                val entity = ResultEntity<MutableList<String>>()
                // Any reply with a nonzero error fails the whole batch: for example, three uploads
                // with errors 0, 5 and 7 give error 5 and its message, and no URLs are returned,
                // not even for the uploads that succeeded.
                val failed = results.firstOrNull { it.error != 0 }
                if (failed != null) {
                    entity.error = failed.error
                    entity.message = failed.message
                } else {
                    entity.data = results.map { it.data }.toMutableList()
                }
                entity
            }
    }
}
