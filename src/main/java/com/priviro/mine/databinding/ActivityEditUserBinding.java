/*
 * Abstract data-binding class for the edit-user layout, exposing its content input, delete icon
 * and text-count label as final fields. ActivityEditUserBindingImpl resolves those views from the
 * inflated tree and passes them to the protected constructor, and callers get an instance through
 * inflate.
 */
package com.priviro.mine.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.priviro.mine.R;

/**
 * Binding for R.layout.activity_edit_user: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityEditUserBinding extends ViewDataBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final TextView tvTextCount;

    /**
     * Views arrive already found, in the order the subclass reads them from its bindings array;
     * _localFieldCount is the number of observed fields, zero as passed by the subclass.
     */
    protected ActivityEditUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etContent
        , ImageView ivDelete
        , TextView tvTextCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etContent = etContent;
        this.ivDelete = ivDelete;
        this.tvTextCount = tvTextCount;
    }

    /**
     * inflateInternal inflates R.layout.activity_edit_user with the default binding component; the
     * cast assumes the framework's binding for this layout extends this class.
     */
    @NonNull
    public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityEditUserBinding) inflateInternal(inflater, R.layout.activity_edit_user, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
