/*
 * Exposes the name, time and content TextViews of the item_collect_text layout, and inflates that
 * layout into a binding. ItemCollectTextBindingImpl fills the three fields.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priviro.im.R;

/**
 * Binding for R.layout.item_collect_text: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemCollectTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView cetName;
    @NonNull
    public final TextView cetTime;
    @NonNull
    public final TextView tvContent;

    /**
     * Takes the views in the order cetName, cetTime, tvContent. The subclass maps its slots to
     * that order and watches 0 fields.
     */
    protected ItemCollectTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cetName
        , TextView cetTime
        , TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cetName = cetName;
        this.cetTime = cetTime;
        this.tvContent = tvContent;
    }

    /**
     * Inflates R.layout.item_collect_text with the default component. attachToRoot decides whether
     * the view is also added to root.
     */
    @NonNull
    public static ItemCollectTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemCollectTextBinding) inflateInternal(inflater, R.layout.item_collect_text, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
