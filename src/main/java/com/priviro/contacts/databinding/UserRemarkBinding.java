/*
 * Binding for the activity_user_remark layout, built on ActivityUserRemarkBinding, that adds its
 * own final reference to the remark EditText. Its static inflate and bind methods follow the same
 * pattern as the other bindings: fetch the default component, then delegate. They always use the
 * activity_user_remark layout id and return the result cast to UserRemarkBinding.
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

import com.priviro.contacts.R;

public abstract class UserRemarkBinding extends ActivityUserRemarkBinding {
    @NonNull
    public final EditText remarkInput;

    protected UserRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                EditText remarkInput) {
        // The same EditText goes both to the parent constructor and to this class's remarkInput
        // field, so both references point at one view.
        super(_bindingComponent, _root, _localFieldCount, remarkInput);
        this.remarkInput = remarkInput;
    }

    @NonNull
    public static UserRemarkBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserRemarkBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        return ViewDataBinding.<UserRemarkBinding>inflateInternal(inflater, R.layout.activity_user_remark,
                root, attachToRoot, component);
    }

    @NonNull
    public static UserRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserRemarkBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object component) {
        // With no parent and no attachment, the inflated root is left detached.
        return ViewDataBinding.<UserRemarkBinding>inflateInternal(inflater, R.layout.activity_user_remark,
                null, false, component);
    }

    public static UserRemarkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserRemarkBinding bind(@NonNull View view, @Nullable Object component) {
        // A ClassCastException follows if the binding returned for this view is not a
        // UserRemarkBinding.
        return (UserRemarkBinding)bind(component, view, R.layout.activity_user_remark);
    }
}
