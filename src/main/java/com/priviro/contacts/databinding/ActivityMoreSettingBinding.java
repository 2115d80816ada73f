/*
 * Exposes three views of the more-settings layout: a CheckBox and two text views. A subclass
 * passes them in through the protected constructor, and inflate creates the binding from the
 * layout.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.activity_more_setting: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbBlack;
    /**
     * The Impl fills this from the view with id tv_delete_friend.
     */
    @NonNull
    public final TextView deleteFriendText;
    /**
     * The Impl fills this from the view with id tv_report.
     */
    @NonNull
    public final TextView reportText;

    /**
     * The arguments are stored in declaration order, so the caller must pass the delete text
     * before the report text.
     */
    protected ActivityMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbBlack
        , TextView deleteFriendText
        , TextView reportText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbBlack = cbBlack;
        this.deleteFriendText = deleteFriendText;
        this.reportText = reportText;
    }

    @NonNull
    public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component and casts to this type.
        return (ActivityMoreSettingBinding) inflateInternal(inflater, R.layout.activity_more_setting, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
