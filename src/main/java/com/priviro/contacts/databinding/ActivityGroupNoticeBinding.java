/*
 * Declares the group-notice binding, which holds the layout's single EditText. A subclass supplies
 * the view through the protected constructor, and inflate creates the binding from the layout.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.activity_group_notice: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityGroupNoticeBinding extends ViewDataBinding {
    @NonNull
    public final EditText etGroupNotice;

    protected ActivityGroupNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etGroupNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        // Keeps the view handed in by the subclass; it is taken from slot 1 of the mapped array.
        this.etGroupNotice = etGroupNotice;
    }

    @NonNull
    public static ActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default binding component; the cast holds because this layout's
        // binding is of this type.
        return (ActivityGroupNoticeBinding) inflateInternal(inflater, R.layout.activity_group_notice, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
