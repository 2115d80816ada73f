/*
 * Data-binding base type for the activity_add_friend layout. The inflate overloads without a
 * component fill in DataBindingUtil's default component. All inflate paths end in
 * ViewDataBinding.inflateInternal with this layout, which builds the concrete binding. bind
 * instead attaches to a view that has already been inflated.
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
import android.widget.ImageView;

import com.priviro.contacts.R;

/**
 * Binding for activity_add_friend. It holds the nickname field and the icon, and both are set once in
 * the constructor.
 */
public abstract class ActivityAddFriendBinding extends ViewDataBinding {

    @NonNull
    public final EditText etNickName;
    @NonNull
    public final ImageView icon;

    /**
     * Subclasses pass in the views they found in the inflated tree. localFieldCount is handed on
     * to ViewDataBinding as the number of observed fields.
     */
    protected  ActivityAddFriendBinding(Object bindingComponent, View root, int localFieldCount, EditText etNickName, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.etNickName = etNickName;
        this.icon = icon;
    }



    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout id passed here is activity_add_friend, whose
        // binding is this type.
        return (ActivityAddFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_friend, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the result is the two-argument overload with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and nothing is attached, so the root view gets no layout params from
        // a container.
        return (ActivityAddFriendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_friend, (ViewGroup) null, false, component);
    }

    /**
     * The view is expected to be the root of an inflated activity_add_friend layout.
     */
    public static ActivityAddFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddFriendBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the base bind can build the binding for this layout from a
        // view that was already inflated.
        return (ActivityAddFriendBinding) bind(component, view, R.layout.activity_add_friend);
    }
}
