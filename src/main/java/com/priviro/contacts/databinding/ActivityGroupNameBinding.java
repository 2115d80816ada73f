/*
 * Declares the group-name binding, which holds the layout's single EditText. A subclass passes
 * that view in through the protected constructor, and inflate builds the binding straight from the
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
import android.widget.EditText;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.activity_group_name: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityGroupNameBinding extends ViewDataBinding {
    @NonNull
    public final EditText etGroupName;

    protected ActivityGroupNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etGroupName) {
        // The local field count sets how many observable fields the base can track; the Impl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.etGroupName = etGroupName;
    }

    @NonNull
    public static ActivityGroupNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (ActivityGroupNameBinding) inflateInternal(inflater, R.layout.activity_group_name, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
