/*
 * Holds the views of the user-info layout and one bindable click listener, as the abstract side of
 * a data binding. A subclass stores the listener through setOnClickEvent and sets it on the
 * clickable rows when bindings run. inflate builds that concrete binding from the layout. Callers
 * read the final view fields directly and share one listener across all rows, telling them apart
 * by view id.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.mine.R;

/**
 * Binding for R.layout.activity_user_info: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    /**
     * Shared by the clickable rows and null until setOnClickEvent is called. The subclass reads it
     * at bind time, so writing the field directly sets no dirty bit and triggers no rebind.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final LinearLayout llBusinessCard;
    @NonNull
    public final LinearLayout llCity;
    @NonNull
    public final LinearLayout llNickName;
    @NonNull
    public final LinearLayout llPhoto;
    @NonNull
    public final LinearLayout llQrCode;
    @NonNull
    public final LinearLayout llSignature;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvSignature;

    /**
     * Stores the views exactly as passed. Callers must keep this parameter order, which is not the
     * order of the indexes the subclass fetches them by.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPhoto
        , LinearLayout llBusinessCard
        , LinearLayout llCity
        , LinearLayout llNickName
        , LinearLayout llPhoto
        , LinearLayout llQrCode
        , LinearLayout llSignature
        , TextView tvCity
        , TextView tvNickName
        , TextView tvSignature) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.llBusinessCard = llBusinessCard;
        this.llCity = llCity;
        this.llNickName = llNickName;
        this.llPhoto = llPhoto;
        this.llQrCode = llQrCode;
        this.llSignature = llSignature;
        this.tvCity = tvCity;
        this.tvNickName = tvNickName;
        this.tvSignature = tvSignature;
    }

    /**
     * The subclass stores the listener, marks it dirty and requests a rebind. Passing null removes
     * the listener from the rows on the next bind.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        // Returns the last listener set, even before the views have been rebound with it.
        return mOnClickEvent;
    }

    /**
     * Inflates with the default binding component. The cast holds because data binding returns the
     * binding type tied to this layout, and attachToRoot has LayoutInflater's meaning.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityUserInfoBinding) inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
