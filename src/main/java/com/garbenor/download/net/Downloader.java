/*
 * Downloads one URL into a local path on a new thread named Downloader and reports through the
 * callback from that thread: onStart first, then whole-percent progress, then either onError
 * followed by onFinish(false), or onFinish(true). The started thread is returned so a caller can
 * keep or join it.
 */
package com.garbenor.download.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on a thread of its own and reports start, whole-percent progress,
 * the end and errors to the callback (from that thread).
 */
public class Downloader {

    public static Thread download(final String url, final String savePath, final DownloadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
                File file = new File(savePath);
                HttpURLConnection connection = null;
                try {
                    File parent = file.getParentFile();
                    // Creates missing folders so FileOutputStream can open the path.
                    if (parent != null) parent.mkdirs();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    // Any status other than 200 throws, which sends control to the error path
                    // below.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new java.io.IOException("HTTP " + connection.getResponseCode());
                    }
                    // This is -1 when the server sends no length; then no percentages are reported
                    // until the final 100.
                    long total = connection.getContentLength();
                    long done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // done is a long, so done*100 cannot overflow on large downloads; 4096
                            // of 8192 bytes gives 50, and the same percentage repeats across
                            // reads.
                            if (total > 0) callback.onProgress((int) (done * 100 / total));
                        }
                    }
                    callback.onProgress(100);
                } catch (Exception e) {
                    // Removes the partial file; the finally block still disconnects before the
                    // return takes effect.
                    file.delete();
                    callback.onError(e.getMessage());
                    callback.onFinish(false);
                    return;
                } finally {
                    if (connection != null) connection.disconnect();
                }
                callback.onFinish(true);
            }
        }, "Downloader");
        thread.start();
        return thread;
    }
}
