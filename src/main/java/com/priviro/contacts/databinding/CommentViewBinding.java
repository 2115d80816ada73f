/*
 * Gives typed access to the views of the comment_view layout. Each of the ten views is held in a
 * final field that the protected constructor sets once. The static inflate and bind methods create
 * an instance either from a fresh inflation or from an existing view tree. The overloads without a
 * component fetch DataBindingUtil's default one and delegate to their deprecated siblings, so
 * every path ends in ViewDataBinding with the same layout id. No bindable variables are declared
 * here.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.contacts.R;

public abstract class CommentViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout commentLayout;
    @NonNull
    public final ImageView photoImage;
    @NonNull
    public final ImageView commentIcon;
    @NonNull
    public final TextView replyCountText;
    @NonNull
    public final RecyclerView repliesList;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView userTagText;

    /**
     * Arguments are stored by position. Six of them are TextViews and two are ImageViews, so
     * swapping two of the same type would compile but point fields at the wrong views.
     */
    protected CommentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout commentLayout, ImageView photoImage, ImageView commentIcon,
        TextView replyCountText, RecyclerView repliesList, TextView contentText,
        TextView deleteText, TextView nickText, TextView timeText, TextView userTagText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentLayout = commentLayout;
        this.photoImage = photoImage;
        this.commentIcon = commentIcon;
        this.replyCountText = replyCountText;
        this.repliesList = repliesList;
        this.contentText = contentText;
        this.deleteText = deleteText;
        this.nickText = nickText;
        this.timeText = timeText;
        this.userTagText = userTagText;
    }


    @NonNull
    public static CommentViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root. When it is false, root is
        // used only for layout parameters, and root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommentViewBinding>inflateInternal(inflater, R.layout.comment_view,
            root, attachToRoot, component);
    }

    @NonNull
    public static CommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the result gets no parent layout
        // parameters.
        return ViewDataBinding.<CommentViewBinding>inflateInternal(inflater, R.layout.comment_view,
            null, false, component);
    }

    public static CommentViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommentViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a comment_view tree, and the returned binding is
        // cast to this type.
        return (CommentViewBinding)bind(component, view, R.layout.comment_view);
    }
}
