package com.valrinor.framework.mvchelper.okhttp.okhttp;

import java.io.File;

/**
 * Callback of a download; called on the main thread.
 */
public interface FileCallback {

    void onSuccess(File file);

    void onError(Exception error);
}
