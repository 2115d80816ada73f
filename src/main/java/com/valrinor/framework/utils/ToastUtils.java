package com.valrinor.framework.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.valrinor.framework.FrameworkConfig;

/**
 * Short toasts shown with the application context set in FrameworkConfig.
 */
public class ToastUtils {

    public static void show(String msg) {
        showToast(FrameworkConfig.getContext(), msg);
    }

    public static void show(@StringRes int resId) {
        Context context = FrameworkConfig.getContext();
        showToast(context, context.getString(resId));
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
