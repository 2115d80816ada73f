/*
 * Exposes the single TextView of the item_chart_time layout as a public field and inflates that
 * layout into a binding. ItemChartTimeBindingImpl supplies the view from its constructor.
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
 * Binding for R.layout.item_chart_time: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemChartTimeBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvChatTime;

    /**
     * _localFieldCount is how many observable objects the subclass watches.
     * ItemChartTimeBindingImpl passes 0 because it watches none.
     */
    protected ItemChartTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvChatTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvChatTime = tvChatTime;
    }

    /**
     * Inflates R.layout.item_chart_time with the default binding component. root gives the layout
     * parameters, and it receives the inflated view only when attachToRoot is true.
     */
    @NonNull
    public static ItemChartTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemChartTimeBinding) inflateInternal(inflater, R.layout.item_chart_time, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
