/*
 * Gives typed access to the ad layout's cover image, skip row and time text. The layout has no
 * variables, so the class holds only these three references. inflate goes through the module's
 * DataBinderMapperImpl, which builds ActivityAdBindingImpl for R.layout.activity_ad (code 2).
 */
package com.priviro.account.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.account.R;

/**
 * Binding for R.layout.activity_ad: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final LinearLayout llSkip;
    @NonNull
    public final TextView tvTime;

    /**
     * ActivityAdBindingImpl calls this with the cover, the skip row and the time text taken from
     * slots 1, 2 and 3.
     */
    protected ActivityAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCover
        , LinearLayout llSkip
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.llSkip = llSkip;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ActivityAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityAdBinding) inflateInternal(inflater, R.layout.activity_ad, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
