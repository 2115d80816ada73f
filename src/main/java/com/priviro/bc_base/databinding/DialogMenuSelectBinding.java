/*
 * Binds the dialog_menu_select layout, exposing its add-friend, add-group-chat and scanner text
 * views as final fields set once at construction. The layout has no variables, so callers attach
 * behaviour to these views themselves. The static inflate overloads inflate the layout, optionally
 * into a parent, and bindView attaches to a view already inflated from it; each overload lacking a
 * component argument passes the default binding component to its twin.
 */
package com.priviro.bc_base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priviro.bc_base.R;

public abstract class DialogMenuSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView addFriendText;
    @NonNull
    public final TextView addGroupChatText;
    @NonNull
    public final TextView scannerText;

    /**
     * The three views arrive from the subclass in this parameter order, which must match the
     * fields they are assigned to.
     */
    protected DialogMenuSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addFriendText, TextView addGroupChatText, TextView scannerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addFriendText = addFriendText;
        this.addGroupChatText = addGroupChatText;
        this.scannerText = scannerText;
    }

    @NonNull
    public static DialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return (DialogMenuSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_menu_select
            , null, false, bindingComponent);
    }
    @NonNull
    public static DialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogMenuSelectBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogMenuSelectBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.dialog_menu_select, root, attachToRoot, bindingComponent);
    }
    public static DialogMenuSelectBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMenuSelectBinding bindView(@NonNull View view
        , @Nullable Object bindingComponent) {
        return (DialogMenuSelectBinding)bind(bindingComponent, view
            , R.layout.dialog_menu_select);
    }
}
