/*
 * Converts dp to pixels and reads the screen and status bar sizes from the current resources.
 */
package com.valrinor.framework.utils;

import android.app.Activity;
import android.content.Context;

public class DensityUtils {

    /** Height of the status bar in px, 0 when the system has no such dimension. */
    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the framework defines no such dimension.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp2px and dip2px are plain aliases of dpToPx.
     */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
