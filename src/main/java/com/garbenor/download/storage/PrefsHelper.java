/*
 * Static helpers that store and read typed values in the app-private SharedPreferences file
 * "version", fetched through AppState's context on every call. Each put opens its own editor, so
 * separate puts are separate writes; each get returns the stored value or the caller's default.
 */
package com.garbenor.download.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.garbenor.download.AppState;

public class PrefsHelper {

    /*
     * key
     */
    public static final String KEY_VERSION_CODE="versionCode";
    public static final String KEY_TIPS_TIME="tipsTime";

    public static SharedPreferences getPrefs() {
        // Needs AppState to supply a context before any helper runs.
        return AppState.getContext().getSharedPreferences("version",
                Context.MODE_PRIVATE);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        // A value stored under key with another type makes this throw ClassCastException.
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        // apply() changes memory at once and writes to disk in the background, reporting no
        // result.
        editor.apply();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong2(String key, long defValue) {
        return getPrefs().getLong(key, defValue);
    }

    public static String getString2(String key, String defValue){
        return getPrefs().getString(key, defValue);
    }

    public static void putString(String key, String value){
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putInt(String key, int val) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static int getInt2(String key, int defVal) {
        return getPrefs().getInt(key, defVal);
    }
}
