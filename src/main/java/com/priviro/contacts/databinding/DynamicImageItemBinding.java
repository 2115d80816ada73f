/*
 * Declares the binding for the dynamic-image item layout, which holds a single ImageView. A
 * subclass supplies the view through the protected constructor, and inflate creates the binding
 * from the layout.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.item_dynamic_image_layout: its views carry the ids (or binding tags) of the layout.
 */
public abstract class DynamicImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    protected DynamicImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        // Keeps the view passed in by the subclass; the Impl takes it from slot 1.
        this.ivImage = ivImage;
    }

    @NonNull
    public static DynamicImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component; attachToRoot decides whether the view is
        // added to root.
        return (DynamicImageItemBinding) inflateInternal(inflater, R.layout.item_dynamic_image_layout, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
