/*
 * Abstract data-binding class for the feedback layout, holding eight views as final fields: the
 * commit button, content and phone inputs, a frame with its image and delete icon, and two labels.
 * ActivityFeedbackBindingImpl finds these views and hands them to the protected constructor, and
 * callers get an instance through inflate.
 */
package com.priviro.mine.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.priviro.mine.R;

/**
 * Binding for R.layout.activity_feedback: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final TextView tvFileContent;
    @NonNull
    public final TextView tvSelectPicture;

    /**
     * Parameters follow the field names alphabetically, not slot order, so the subclass must pick
     * each view from its own array slot, e.g. btnCommit from slot 8.
     */
    protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCommit
        , EditText etContent
        , EditText etPhone
        , FrameLayout flAvatar
        , ImageView ivAvatar
        , ImageView ivDelete
        , TextView tvFileContent
        , TextView tvSelectPicture) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.etContent = etContent;
        this.etPhone = etPhone;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivDelete = ivDelete;
        this.tvFileContent = tvFileContent;
        this.tvSelectPicture = tvSelectPicture;
    }

    /**
     * Inflates R.layout.activity_feedback through inflateInternal with the default binding
     * component and casts the result to this type.
     */
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityFeedbackBinding) inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
