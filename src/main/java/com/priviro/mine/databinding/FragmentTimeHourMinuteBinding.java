/*
 * Holds the views of the hour-range dialog: two number pickers for the start and end hour, the
 * cancel and confirm texts, and one bindable listener. A subclass sets that listener on both texts
 * when bindings run. inflate builds the concrete binding with the default component.
 */
package com.priviro.mine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.priviro.mine.R;

/**
 * Binding for R.layout.fragment_time_hour_minute: its views carry the ids (or binding tags) of the layout.
 */
public abstract class FragmentTimeHourMinuteBinding extends ViewDataBinding {
    /**
     * Read by the subclass at bind time. Only the two texts receive it; the pickers are set up by
     * the code that owns the dialog.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final NumberPicker npEndHour;
    @NonNull
    public final NumberPicker npStartHour;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    /**
     * Fields come in this order, end picker before start picker. Callers passing views fetched by
     * index must keep it.
     */
    protected FragmentTimeHourMinuteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPicker npEndHour
        , NumberPicker npStartHour
        , TextView tvCancel
        , TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.npEndHour = npEndHour;
        this.npStartHour = npStartHour;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    @NonNull
    public static FragmentTimeHourMinuteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentTimeHourMinuteBinding) inflateInternal(inflater, R.layout.fragment_time_hour_minute, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
