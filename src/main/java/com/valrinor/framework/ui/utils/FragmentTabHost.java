package com.valrinor.framework.ui.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The framework's tab host of fragments: the support library's FragmentTabHost, usable from layouts
 * under the framework's name.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
