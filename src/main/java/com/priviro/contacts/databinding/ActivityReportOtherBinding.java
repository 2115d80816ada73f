/*
 * Exposes two views of the report layout: an EditText for the report and a TextView that the Impl
 * fills from et_count. A subclass supplies both through the protected constructor, and inflate
 * builds the binding from the layout.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.activity_report_other: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityReportOtherBinding extends ViewDataBinding {
    /**
     * Declared as a TextView, unlike etReport, although its name shares the same prefix.
     */
    @NonNull
    public final TextView etCount;
    @NonNull
    public final EditText etReport;

    /**
     * The count view comes before the report view, and the Impl must pass them in that order.
     */
    protected ActivityReportOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView etCount
        , EditText etReport) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCount = etCount;
        this.etReport = etReport;
    }

    @NonNull
    public static ActivityReportOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default component and returns the binding cast to this type.
        return (ActivityReportOtherBinding) inflateInternal(inflater, R.layout.activity_report_other, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
