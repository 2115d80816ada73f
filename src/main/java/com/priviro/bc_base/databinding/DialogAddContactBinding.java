/*
 * Binds the dialog_add_contact layout: three text views as final fields plus one bindable click
 * listener that the layout applies to them. Callers set the listener through setOnClickEvent,
 * implemented by the subclass, which stores it in clickListener and schedules a rebind;
 * getOnClickEvent reads it back. The inflate and bindView overloads either inflate the layout,
 * optionally into a parent, or attach to a view already inflated from it, and each one without a
 * component argument passes the default binding component to its twin.
 */
package com.priviro.bc_base.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priviro.bc_base.R;

public abstract class DialogAddContactBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener clickListener;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    protected DialogAddContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
    /**
     * An implementation must mark the binding dirty and request a rebind, or the views keep the
     * old listener.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener clickEvent);
    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return clickListener;
    }

    @NonNull
    public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        return (DialogAddContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_add_contact
            , null, false, bindingComponent);
    }
    @NonNull
    public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAddContactBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogAddContactBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.dialog_add_contact, root, attachToRoot, bindingComponent);
    }
    public static DialogAddContactBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogAddContactBinding bindView(@NonNull View view
        , @Nullable Object bindingComponent) {
        return (DialogAddContactBinding)bind(bindingComponent, view
            , R.layout.dialog_add_contact);
    }
}
