/*
 * Holds the photo, label and name views of the item_hudgens_layout item and inflates that layout
 * into a binding. The subclass fills the three fields from its mapped slots. inflate lets the data
 * binding library create the registered binding with the default component, then casts it to this
 * class.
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
 * Binding for R.layout.item_hudgens_layout: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemHudgensLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvName;

    /**
     * Parameters follow field order: ivPhoto, tvLabel, tvName. The subclass must pass its mapped
     * views in exactly this sequence.
     */
    protected ItemHudgensLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPhoto
        , TextView tvLabel
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.tvLabel = tvLabel;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemHudgensLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Casting assumes the library's binding for item_hudgens_layout extends this class.
        return (ItemHudgensLayoutBinding) inflateInternal(inflater, R.layout.item_hudgens_layout, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
