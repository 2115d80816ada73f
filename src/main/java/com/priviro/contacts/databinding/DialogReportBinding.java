/*
 * Exposes the ListView of the dialog_report layout as reportList, which the protected constructor
 * sets once. The inflate overloads without a component supply DataBindingUtil's default and
 * forward to the deprecated forms, which inflate dialog_report through ViewDataBinding. bind wraps
 * an existing view tree of that layout. No variables or listeners are declared here.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.priviro.contacts.R;

public abstract class DialogReportBinding extends ViewDataBinding {
    @NonNull
    public final ListView reportList;

    protected DialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ListView reportList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reportList = reportList;
    }

    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root, which may be null, only supplies layout parameters for
        // the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, R.layout.dialog_report,
            root, attachToRoot, component);
    }

    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, R.layout.dialog_report,
            null, false, component);
    }

    public static DialogReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The returned binding is cast to DialogReportBinding, and view should be the root of a
        // dialog_report tree.
        return (DialogReportBinding)bind(component, view, R.layout.dialog_report);
    }
}
