/*
 * Writes bitmaps as JPEG files, copies files, and looks up files, all under one picture directory
 * on external storage. Before saving or copying, it creates the parent directory or deletes a
 * same-named file. Each returns the written File, or null after printing the I/O error.
 */
package com.priviro.bc_base.util

import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object PictureAlbum {
    /**
     * Shared base directory: every function here resolves fileName inside "priviro/picture/" on
     * external storage.
     */
    private val picDir = Environment.getExternalStorageDirectory().absolutePath + File.separator + "priviro/picture/"

    fun savePictureAlbum(bitmap: Bitmap,fileName:String):File?{
        val file = File(picDir,fileName)
        if(!file.exists()){
            val parent = file.parentFile
            if (!parent.exists()){
                parent.mkdirs()
            }
        }else{
            file.delete()
        }

        try {
            FileOutputStream(file).use {
                // Quality 100 asks for the least JPEG compression, and the extension in fileName
                // does not change the format.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                it.flush()
                it.close()
            }
            return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    fun copyPictureAlbum(originalPath:String, fileName:String):File?{
        val file = File(picDir,fileName)
        var input : FileInputStream? = null
        var outPut : FileOutputStream? = null
        if(!file.exists()){
            file.parentFile.let {
                if(!it.exists()){
                    it.mkdirs()
                }
            }
        }else{
            file.delete()
        }

        try {
            input = FileInputStream(File(originalPath))
            outPut = FileOutputStream(file)

            val buffer = ByteArray(1024)
            var len = 0

            // apply stores the byte count in len and still yields it for the end-of-stream check
            // against -1.
            while (input.read(buffer).apply { len = this } != -1){
                outPut.write(buffer,0,len)
                outPut.flush()
            }

            return file
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }finally {
            input?.close()
            outPut?.close()
        }
        return null
    }

    /**
     * This only checks that the file exists and returns null when no file of that name is in the
     * picture directory.
     */
    fun isHaveFilePic(fileName:String):File?{
        val file = File(picDir,fileName)
        if(file.exists()){
            return file
        }
        return null
    }

}
