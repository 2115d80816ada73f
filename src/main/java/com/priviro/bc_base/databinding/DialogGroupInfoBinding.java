/*
 * Binds the dialog_group_info layout, exposing its root LinearLayout and three text views as final
 * fields along with one bindable click listener that the layout applies to the text views.
 * setOnClickEvent, implemented by the subclass, stores the listener in clickListener and schedules
 * a rebind; getOnClickEvent reads it back. The static inflate overloads inflate the layout,
 * optionally into a parent, while bindView attaches to a view already inflated from it; each
 * overload lacking a component argument hands the default binding component to its twin.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.bc_base.R;

public abstract class DialogGroupInfoBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener clickListener;
    /**
     * Unlike the add-contact binding, the root is a public field here, so callers can reach the
     * dialog's outer layout directly.
     */
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    protected DialogGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }
    public abstract void setOnClickEvent(@Nullable View.OnClickListener clickEvent);
    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return clickListener;
    }

    @NonNull
    public static DialogGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogGroupInfoBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        return (DialogGroupInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_group_info
            , null, false, bindingComponent);
    }
    @NonNull
    public static DialogGroupInfoBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogGroupInfoBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Passing a parent lets the layout's own size parameters apply even when attachToRoot is
        // false.
        return (DialogGroupInfoBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.dialog_group_info, root, attachToRoot, bindingComponent);
    }
    public static DialogGroupInfoBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogGroupInfoBinding bindView(@NonNull View view
        , @Nullable Object bindingComponent) {
        // The view must come from dialog_group_info, since that layout id is what this binding is
        // looked up by.
        return (DialogGroupInfoBinding)bind(bindingComponent, view
            , R.layout.dialog_group_info);
    }
}
