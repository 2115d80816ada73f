/*
 * Reads the whole file at path into a byte array each time the Flowable is subscribed. If an
 * IOException is thrown while opening or reading, its stack trace is printed and the bytes read so
 * far (possibly none) are emitted.
 */
package com.priviro.bc_base.task

import com.valrinor.framework.abs.task.RxSimpleDataAsyncTask
import io.reactivex.Flowable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class ShareTask(var path: String?):RxSimpleDataAsyncTask<ByteArray>() {


    override fun loadDataAsyncTask(): Flowable<ByteArray>? {
        return Flowable.fromCallable {
            val outputStream = ByteArrayOutputStream();
            try {
                FileInputStream(File(path)).use { input ->
                val buffer = ByteArray(1024);
                var len = 0;
                // read returns -1 at end of file, which ends the loop. A 2500-byte file is copied
                // in chunks of 1024, 1024 and 452 bytes.
                while ((input.read(buffer).also { len = it }) >= 0) {
                    outputStream.write(buffer, 0, len);
                }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace();
            } catch (e: IOException) {
                e.printStackTrace();
            };
            outputStream.toByteArray();
        };
    }

}
