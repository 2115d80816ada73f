/*
 * Exposes the name and time TextViews and the cover ImageView of the item_collect_image layout,
 * and inflates that layout into a binding. ItemCollectImageBindingImpl fills the three fields.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priviro.im.R;

/**
 * Binding for R.layout.item_collect_image: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemCollectImageBinding extends ViewDataBinding {
    @NonNull
    public final TextView cetName;
    @NonNull
    public final TextView cetTime;
    @NonNull
    public final ImageView ivCover;

    /**
     * The views arrive in the order cetName, cetTime, ivCover, and the subclass matches its slots
     * to that order. It passes 0 for _localFieldCount.
     */
    protected ItemCollectImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cetName
        , TextView cetTime
        , ImageView ivCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cetName = cetName;
        this.cetTime = cetTime;
        this.ivCover = ivCover;
    }

    /**
     * Inflates R.layout.item_collect_image with the default component. The view is added to root
     * only when attachToRoot is true.
     */
    @NonNull
    public static ItemCollectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemCollectImageBinding) inflateInternal(inflater, R.layout.item_collect_image, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
