/*
 * Wraps the dynamic item layout, whose only named view is a DynamicItemView. A subclass supplies
 * that view from its mapped slot. inflate creates the layout's binding through the data binding
 * library's default component and casts it to this type.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.priviro.contacts.view.DynamicItemView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.item_dynamic_layout: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemDynamicLayoutBinding extends ViewDataBinding {
    @NonNull
    public final DynamicItemView dynamicItemView;

    protected ItemDynamicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DynamicItemView dynamicItemView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicItemView = dynamicItemView;
    }

    @NonNull
    public static ItemDynamicLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns a binding whose root is attached to root only when root is non-null and
        // attachToRoot is true.
        return (ItemDynamicLayoutBinding) inflateInternal(inflater, R.layout.item_dynamic_layout, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
