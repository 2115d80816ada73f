/*
 * Abstract data-binding class for the service-center layout: three text views as final fields plus
 * one bindable click listener. The subclass stores a new listener through setOnClickEvent and puts
 * it on all three views in its next bind pass, while getOnClickEvent returns the stored value.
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
import android.widget.TextView;

import com.priviro.mine.R;

/**
 * Binding for R.layout.activity_service_center: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityServiceCenterBinding extends ViewDataBinding {
    /**
     * In the code here it is written only by the subclass's setOnClickEvent, which marks it dirty;
     * setting the field directly would skip the rebind.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final TextView tvCustomer;
    @NonNull
    public final TextView tvCustomerPhone;
    @NonNull
    public final TextView tvQuestion;

    protected ActivityServiceCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCustomer
        , TextView tvCustomerPhone
        , TextView tvQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCustomer = tvCustomer;
        this.tvCustomerPhone = tvCustomerPhone;
        this.tvQuestion = tvQuestion;
    }

    /**
     * Null is allowed and removes the listener from the three views at the next bind.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    /**
     * Inflates R.layout.activity_service_center with the default binding component and casts the
     * result to this type.
     */
    @NonNull
    public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityServiceCenterBinding) inflateInternal(inflater, R.layout.activity_service_center, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
