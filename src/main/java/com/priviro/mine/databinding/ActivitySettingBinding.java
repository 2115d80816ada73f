/*
 * Abstract data-binding class for the settings layout: ten views as final fields and one bindable
 * click listener. ActivitySettingBindingImpl puts the listener on six of those views in its bind
 * pass, while the notice checkbox and the cache and version labels are only held as fields. The
 * listener changes through setOnClickEvent and is read back with getOnClickEvent.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.mine.R;

/**
 * Binding for R.layout.activity_setting: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Written through setOnClickEvent, which also marks the binding dirty so the six views get the
     * new listener.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final CheckBox checkNotice;
    @NonNull
    public final TextView disturbTime;
    @NonNull
    public final LinearLayout llClearCache;
    @NonNull
    public final TextView newVersion;
    @NonNull
    public final TextView tvAbove;
    @NonNull
    public final TextView tvCache;
    @NonNull
    public final TextView tvLoginOut;
    @NonNull
    public final TextView tvModifyPwd;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final LinearLayout versionLayout;

    /**
     * Parameters are in alphabetical field order, so the subclass maps array slots onto them out
     * of sequence, e.g. checkNotice from slot 7 and disturbTime from slot 2.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkNotice
        , TextView disturbTime
        , LinearLayout llClearCache
        , TextView newVersion
        , TextView tvAbove
        , TextView tvCache
        , TextView tvLoginOut
        , TextView tvModifyPwd
        , TextView tvVersion
        , LinearLayout versionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkNotice = checkNotice;
        this.disturbTime = disturbTime;
        this.llClearCache = llClearCache;
        this.newVersion = newVersion;
        this.tvAbove = tvAbove;
        this.tvCache = tvCache;
        this.tvLoginOut = tvLoginOut;
        this.tvModifyPwd = tvModifyPwd;
        this.tvVersion = tvVersion;
        this.versionLayout = versionLayout;
    }

    /**
     * Accepts null, which removes the listener from the six clickable views on the next bind.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    /**
     * Inflates R.layout.activity_setting with the default binding component and casts the result
     * to this type.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivitySettingBinding) inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
