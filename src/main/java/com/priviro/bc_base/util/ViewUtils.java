package com.priviro.bc_base.util;

import android.view.View;

/**
 * Shows and hides views; a null view is left alone.
 */
public class ViewUtils {

    public static void hide(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }
}
