package com.taldato.bailingvideo.engine.binstack.util;

import android.util.Log;

/**
 * The engine's log, written to android.util.Log; calls without a tag use "Binstack".
 */
public final class Logger {

	private static final String TAG = "Binstack";

	private Logger() {
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
