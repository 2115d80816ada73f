package com.valrinor.framework.utils;

import android.util.Log;

public class LogUtils {

    /** msg may be null; it is logged as "null". */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
