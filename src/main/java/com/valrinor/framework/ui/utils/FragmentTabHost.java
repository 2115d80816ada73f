package com.valrinor.framework.ui.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab host the app's tabbed screens (main tabs, forward) put in their layouts: the support
 * library's FragmentTabHost under the framework's name.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
