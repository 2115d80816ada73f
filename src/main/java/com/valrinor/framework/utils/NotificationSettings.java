/*
 * Wraps one private SharedPreferences file: string values under the caller's keys, plus an int
 * guide version.
 */
package com.valrinor.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrinor.framework.FrameworkConfig;

/**
 * The app's key-value settings (last login, quiet hours, guide version), kept in one
 * SharedPreferences file.
 */
public class NotificationSettings {
    private static final String FILE_NAME = "framework_settings";
    private static final String KEY_GUIDE_VERSION = "guide_version";

    private static SharedPreferences prefs() {
        // Fetched on each call through FrameworkConfig's context, which must be available before
        // any method here runs.
        return FrameworkConfig.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        prefs().edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public static void saveGuideVersion(int version) {
        prefs().edit().putInt(KEY_GUIDE_VERSION, version).apply();
    }

    public static int getGuideVersion() {
        // Gives 0 when no version was ever saved; a string stored under this key would make getInt
        // throw ClassCastException.
        return prefs().getInt(KEY_GUIDE_VERSION, 0);
    }
}
