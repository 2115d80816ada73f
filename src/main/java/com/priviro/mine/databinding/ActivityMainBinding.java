/*
 * Abstract data-binding class for the main layout with no view fields; inflate uses
 * inflateInternal with the default component, and ActivityMainBindingImpl supplies the concrete
 * behaviour.
 */
package com.priviro.mine.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priviro.mine.R;

/**
 * Binding for R.layout.activity_main, a layout with no bound views.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * The subclass passes zero local fields, as nothing in this layout is observed.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityMainBinding) inflateInternal(inflater, R.layout.activity_main, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
