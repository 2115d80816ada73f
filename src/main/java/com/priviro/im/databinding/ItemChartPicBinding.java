/*
 * Gives typed access to the four views of item_chart_pic: the cover and play-cover images, the
 * duration text and the chSelect image. The protected constructor receives them already found, in
 * the order chSelect, coverImage, playCoverImage, tvDuration, and the implementation has to pass
 * them in that order. inflate builds the tree with the default binding component and returns the
 * binding cast to this type.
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
 * Binding for R.layout.item_chart_pic: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemChartPicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chSelect;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playCoverImage;
    @NonNull
    public final TextView tvDuration;

    /**
     * The implementation passes 0 for _localFieldCount, so no observable fields are watched.
     */
    protected ItemChartPicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView chSelect
        , ImageView coverImage
        , ImageView playCoverImage
        , TextView tvDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chSelect = chSelect;
        this.coverImage = coverImage;
        this.playCoverImage = playCoverImage;
        this.tvDuration = tvDuration;
    }

    @NonNull
    public static ItemChartPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemChartPicBinding) inflateInternal(inflater, R.layout.item_chart_pic, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
