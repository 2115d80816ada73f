/*
 * Holds the header image and name TextView of the search contact item layout, and inflates that
 * layout into a binding. A subclass supplies both views from its mapped slots. inflate creates the
 * binding through the data binding library's default component and casts it to this type.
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
import android.widget.TextView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.item_layout_search_contact: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemLayoutSearchContactBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final TextView tvName;

    /**
     * Expects ivHeader then tvName, which is also the subclass's slot order 1, 2.
     */
    protected ItemLayoutSearchContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivHeader
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeader = ivHeader;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemLayoutSearchContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast depends on item_layout_search_contact resolving to a subtype of this class.
        return (ItemLayoutSearchContactBinding) inflateInternal(inflater, R.layout.item_layout_search_contact, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
