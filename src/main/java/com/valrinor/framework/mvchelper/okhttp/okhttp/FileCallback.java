package com.valrinor.framework.mvchelper.okhttp.okhttp;

import java.io.File;

/**
 * Callback of a download; called on the main thread.
 */
public interface c_2 {

    void a(File file);

    void a(Exception error);
}
