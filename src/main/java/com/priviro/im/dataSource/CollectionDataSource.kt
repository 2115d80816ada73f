/*
 * Fetches the user's collected messages from the network and turns each entry into a chat message
 * object that the list can render. loadListFromNetWork maps the response into a fresh ResultEntity
 * and picks a message class from each entry's type. For image, voice and sight entries it writes
 * the embedded base64 payload to a cache file named from the entry id, then points the message's
 * uri at that file. The three parse helpers share saveFile and skip decoding when the cache file
 * already exists, so each item is written to disk at most once. requestSuccess records the page
 * size in lastCount before handing the data on.
 */
package com.priviro.im.dataSource

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.priviro.bc_base.entity.CollectMessage
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.ZhtLibrary
import com.valrinor.framework.abs.datasource.RxDataSource
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.mvchelper.mvc.ResponseSender
import com.valrinor.framework.utils.CacheUtils
import com.valrinor.framework.utils.codec.DigestUtil
import io.reactivex.Flowable
import io.rong.message.ImageMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CollectionDataSource : RxDataSource<CollectMessage, ListModel<CollectMessage>>() {
    override fun loadListFromNetWork(params: HashMap<String, Any?>): Flowable<ResultEntity<ListModel<CollectMessage>>>? {
        val request = RetrofitHelper.api.getCollections(Encryption.encryption(params))
                .map {
                    val resultEntity = ResultEntity<ListModel<CollectMessage>>()
                    resultEntity.data = ListModel()
                    resultEntity.error = it.error
                    resultEntity.message = it.message
                    // With no data, the entity still comes back with an empty list and the
                    // server's error and message copied over.
                    if (it.data == null)
                        return@map resultEntity
                    for (collect in it.data!!.list) {
                        // type 1 is text, 2 image, 3 voice, anything else a sight (short video)
                        val content = when {
                            collect.type == 1 -> TextMessage(collect.content?.toByteArray())
                            collect.type == 2 -> ImageMessage(collect.content?.toByteArray()).also {
                                // Image, voice and sight entries need a non-null id; the !! throws
                                // otherwise, and that exception is not caught by the parse
                                // helpers.
                                parseImage(collect.id!!, it)
                            }
                            collect.type == 3 -> VoiceMessage(collect.content?.toByteArray()).also {
                                parseVoice(collect.id!!, it)
                            }
                            else -> SightMessage(collect.content?.toByteArray()).also {
                                parseSight(collect.id!!, it)
                            }
                        }
                        val collectMessage = CollectMessage(collect.id)
                        collectMessage.content = content
                        collectMessage.c_time = collect.c_time
                        collectMessage.type = collect.type
                        resultEntity.data.list.add(collectMessage)
                    }
                    resultEntity
                }
        return request
    }

    override fun requestSuccess(callback: ResponseSender<ListModel<CollectMessage>>?, data: ListModel<CollectMessage>?) {
        // lastCount takes the size of the returned page; a null data or null list makes the !!
        // throw here.
        lastCount = data?.list!!.size
        super.requestSuccess(callback, data)
    }

    private fun parseSight(i: Int, it: SightMessage) {
        try {
            val base64 = it.base64
            // The name is a digest of the id plus a per-kind suffix, so the same id always maps to
            // the same file and image, sight and voice files for one id never collide.
            val imageFileName = DigestUtil.digestString("${i.hashCode()}_sight_collection") + ".jpg"
            var sightPicFile = File(CacheUtils.getPicDirPath(ZhtLibrary.getContext()) + imageFileName)
            try {
                if (!TextUtils.isEmpty(base64)) {
                    var bytes: ByteArray
                    // An existing file is reused without decoding, so a changed payload for the
                    // same id is not written again.
                    if (!sightPicFile.exists()) {
                        bytes = Base64.decode(base64, Base64.NO_WRAP)
                        sightPicFile = saveFile(bytes, CacheUtils.getPicDirPath(ZhtLibrary.getContext()), imageFileName)
                    }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // The uri is set even when base64 was empty or decoding failed, so it can point to a
            // file that does not exist.
            it.thumbUri = Uri.fromFile(sightPicFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseImage(i: Int, it: ImageMessage) {
        try {
            val base64 = it.base64
            val imageFileName = DigestUtil.digestString("${i.hashCode()}_image_collection") + ".jpg"
            var imagePicFile = File(CacheUtils.getPicDirPath(ZhtLibrary.getContext()) + imageFileName)
            try {
                if (!TextUtils.isEmpty(base64)) {
                    var bytes: ByteArray
                    if (!imagePicFile.exists()) {
                        bytes = Base64.decode(base64, Base64.NO_WRAP)
                        imagePicFile = saveFile(bytes, CacheUtils.getPicDirPath(ZhtLibrary.getContext()), imageFileName)
                    }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
                // A partly written image is removed so the exists check does not reuse it on the
                // next load.
                imagePicFile.delete()
            }
            it.thumUri = Uri.fromFile(imagePicFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parseVoice(i: Int, it: VoiceMessage) {
        try {
            val base64 = it.base64
            // Voice payloads go to the voice cache directory with an .amr name, keyed the same way
            // as the images.
            val voiceFileName = DigestUtil.digestString("${i.hashCode()}_voice_collection") + ".amr"
            var voiceFile = File(CacheUtils.getVoiceDirPath(ZhtLibrary.getContext()) + voiceFileName)
            try {
                if (!TextUtils.isEmpty(base64)) {
                    var bytes: ByteArray
                    if (!voiceFile.exists()) {
                        bytes = Base64.decode(base64, Base64.NO_WRAP)
                        voiceFile = saveFile(bytes, CacheUtils.getVoiceDirPath(ZhtLibrary.getContext()), voiceFileName)
                    }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            it.uri = Uri.fromFile(voiceFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The directory is created if missing, and any existing file with that name is overwritten.
     * filePath is joined to fileName without a separator, so it must already end with one. The
     * stream is closed in finally, and an IOException from the write reaches the caller.
     */
    private fun saveFile(bfile: ByteArray, filePath: String, fileName: String): File {
        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(filePath + fileName)
        val bos = BufferedOutputStream(FileOutputStream(file))
        try {
            bos.write(bfile)
            bos.flush()
        } finally {
            bos.close()
        }
        return file
    }
}
