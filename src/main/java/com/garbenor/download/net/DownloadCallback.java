/*
 * Receives a download's start, progress, error and finish events.
 */
package com.garbenor.download.net;

public interface DownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onError(String msg);

    void onFinish(boolean success);
}
