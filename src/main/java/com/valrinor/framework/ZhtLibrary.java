package com.valrinor.framework;

import android.content.Context;

import com.valrinor.framework.application.ZhtApplication;

/**
 * The library's entry for the application context.
 */
public class ZhtLibrary {

    public static Context getContext() {
        return ZhtApplication.getAppContext();
    }
}
