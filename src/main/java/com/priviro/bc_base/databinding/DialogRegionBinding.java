/*
 * Exposes the region dialog's container and its cancel and confirm text views, found by view id.
 * inflate builds the layout through the data binding library. The layout has no bindable
 * variables, so the class only hands out views.
 */
package com.priviro.bc_base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.priviro.bc_base.R;

/**
 * Binding for R.layout.dialog_region: its views carry the ids (or binding tags) of the layout.
 */
public abstract class DialogRegionBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    protected DialogRegionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContainer
        , TextView tvCancel
        , TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * returned root view.
     */
    @NonNull
    public static DialogRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogRegionBinding) inflateInternal(inflater, R.layout.dialog_region, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
