/*
 * Exposes the six views of the item_collect_sight layout and inflates that layout into a binding.
 * The six are the name and time texts, the cover and switch images, and the tvSightDuration and
 * tvSightLength texts. ItemCollectSightBindingImpl fills them from its constructor.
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
 * Binding for R.layout.item_collect_sight: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemCollectSightBinding extends ViewDataBinding {
    @NonNull
    public final TextView cetName;
    @NonNull
    public final TextView cetTime;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivSwitch;
    @NonNull
    public final TextView tvSightDuration;
    @NonNull
    public final TextView tvSightLength;

    /**
     * The parameter order is cetName, cetTime, ivCover, ivSwitch, tvSightDuration, tvSightLength.
     * The subclass passes its slots in that order and reports 0 observed fields.
     */
    protected ItemCollectSightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cetName
        , TextView cetTime
        , ImageView ivCover
        , ImageView ivSwitch
        , TextView tvSightDuration
        , TextView tvSightLength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cetName = cetName;
        this.cetTime = cetTime;
        this.ivCover = ivCover;
        this.ivSwitch = ivSwitch;
        this.tvSightDuration = tvSightDuration;
        this.tvSightLength = tvSightLength;
    }

    /**
     * Inflates R.layout.item_collect_sight through the default component. With attachToRoot false,
     * root only lends layout parameters and the caller adds the view itself.
     */
    @NonNull
    public static ItemCollectSightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemCollectSightBinding) inflateInternal(inflater, R.layout.item_collect_sight, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
