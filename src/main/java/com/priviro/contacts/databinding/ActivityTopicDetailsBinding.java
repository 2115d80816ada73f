/*
 * Data-binding base type for activity_topic_details. It exposes a photo, the nickname, user tag,
 * time and like count, the title and description, an image RecyclerView, a divider and the comment
 * label. The inflate overloads fill in DataBindingUtil's default component when none is given and
 * end in ViewDataBinding.inflateInternal with this layout. bind attaches to a view that is already
 * inflated.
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
import android.widget.TextView;

import com.priviro.contacts.R;

public abstract class ActivityTopicDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView photo;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final TextView commentLabel;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView userTag;

    /**
     * Ten views are stored in parameter order. Seven of them are TextViews in a row, so swapping
     * any two of those at a call site compiles and puts text in the wrong view.
     */
    protected ActivityTopicDetailsBinding(Object component, View root, int localFieldCount, ImageView photo, View divider, RecyclerView imageList, TextView commentLabel, TextView description, TextView likeCount, TextView nickname, TextView time, TextView title, TextView userTag) {
        super(component, root, localFieldCount);
        this.photo = photo;
        this.divider = divider;
        this.imageList = imageList;
        this.commentLabel = commentLabel;
        this.description = description;
        this.likeCount = likeCount;
        this.nickname = nickname;
        this.time = time;
        this.title = title;
        this.userTag = userTag;
    }


    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout id passed here is activity_topic_details.
        return (ActivityTopicDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_topic_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityTopicDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and nothing is attached, so the root gets no layout params from a
        // container.
        return (ActivityTopicDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_topic_details, null, false, component);
    }

    /**
     * The view should be the root of an inflated activity_topic_details layout.
     */
    public static ActivityTopicDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTopicDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base bind can match the view to this binding type.
        return (ActivityTopicDetailsBinding) bind(component, view, R.layout.activity_topic_details);
    }
}
