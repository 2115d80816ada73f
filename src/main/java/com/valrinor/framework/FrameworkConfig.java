/*
 * Holds four process-wide settings in static fields: init stores a Context, a request code, an
 * Activity class and a tag, and the getters return them. Until init runs, the getters return null
 * or 0, and a later init call overwrites all four.
 */
package com.valrinor.framework;

import android.app.Activity;
import android.content.Context;

public class FrameworkConfig {

    private static Context context;
    private static int requestCode;
    private static Class<? extends Activity> activityClass;
    private static String tag;

    public  static void init(Context context, int requestCode, Class<? extends Activity> activityClass,String tag) {
        FrameworkConfig.context = context;
        FrameworkConfig.requestCode=requestCode;
        FrameworkConfig.activityClass=activityClass;
        FrameworkConfig.tag=tag;
    }

    public  static Context getContext(){
        return FrameworkConfig.context;
    }

    public static int getRequestCode(){
        return FrameworkConfig.requestCode;
    }

    public static Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public static String getTag() {
        return tag;
    }
}
