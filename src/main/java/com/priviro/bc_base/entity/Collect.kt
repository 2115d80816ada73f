/*
 * Holds one collected item whose content is a JSON string, and writes the Base64 text under its
 * "content" key to a cache file. parseVoice writes an .amr file into the voice directory and
 * parseSight writes a .jpg into the picture directory, both through saveFile. Each stores the
 * resulting Uri, so later calls return it without reading the JSON again.
 */
package com.priviro.bc_base.entity

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.valrinor.framework.utils.CacheUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.json.JSONObject

class Collect(//收藏id
        val id: Int? = 0) {
    var type: Int? = 1//收藏类型
    var c_time: String? = ""//收藏时间
    var content: String? = ""//收藏正文内容

    /**
     * Filled lazily by parseSight and parseVoice; null means not parsed yet or the JSON could not
     * be read.
     */
    var thumbUri: Uri? = null
    var voiceUri: Uri? = null

    fun parseVoice(context: Context): Uri? {
        if (voiceUri == null) {
            try {
                var content = JSONObject(this.content)
                var voiceStr = content.optString("content")
                // Int.hashCode returns the value itself, so id 7 at time 1700000000000 gives
                // 71700000000000.amr; a null id gives a name starting with null.
                var child_url = "${id?.hashCode()}${System.currentTimeMillis()}.amr"
                // The directory path and the name are joined with no separator added.
                var voice = File(CacheUtils.getVoiceDirPath(context) + child_url)

                // optString returns an empty string when the key is missing, so nothing is written
                // in that case.
                if (!TextUtils.isEmpty(voiceStr) && !voice.exists()) {
                    try {
                        val voiceStr = Base64.decode(voiceStr, Base64.NO_WRAP)
                        voice = saveFile(voiceStr, CacheUtils.getVoiceDirPath(context), child_url)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                voiceUri = Uri.fromFile(voice)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return voiceUri
    }
    /**
     * Creates any missing directories and overwrites an existing file; use closes the stream even
     * if the write fails, and the IOException still reaches the caller.
     */
    @Throws(IOException::class)
    private fun saveFile(data: ByteArray, dirs: String, fileName: String): File {
        val dir = File(dirs)
        if (!dir.exists())
            dir.mkdirs()
        val file = File(dirs + fileName)
        BufferedOutputStream(FileOutputStream(file)).use { bos ->
            bos.write(data)
            bos.flush()
        }
        return file
    }
    /**
     * Works the same way as parseVoice, but writes a .jpg into the picture directory and caches
     * the result in thumbUri.
     */
    fun parseSight(context: Context): Uri? {
        if (thumbUri == null) {
            try {
                var content = JSONObject(this.content)
                var voiceStr = content.optString("content")
                var child_url = "${id?.hashCode()}${System.currentTimeMillis()}.jpg"
                var voice = File(CacheUtils.getPicDirPath(context) + child_url)

                if (!TextUtils.isEmpty(voiceStr) && !voice.exists()) {
                    try {
                        val VoiceStr = Base64.decode(voiceStr, Base64.NO_WRAP)
                        voice = saveFile(VoiceStr, CacheUtils.getPicDirPath(context), child_url)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                thumbUri = Uri.fromFile(voice)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return thumbUri
    }
}
