/*
 * Data-binding base type for activity_user_details_info. It exposes the avatar, name, description
 * and remark text, the share-card, chat-record and chat-file labels, the friend and system-notice
 * layouts with their state texts, and the send-message and add-friend buttons. The inflate
 * overloads fill in DataBindingUtil's default component when none is given and end in
 * ViewDataBinding.inflateInternal with this layout. bind attaches to a view that is already
 * inflated.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.contacts.R;

public abstract class ActivityUserDetailsInfoBinding extends ViewDataBinding {

    @NonNull
    public final Button addFriendButton;
    @NonNull
    public final Button sendMessageButton;
    /**
     * Typed as TextView, so any subclass the layout uses for it is seen here only through TextView
     * methods.
     */
    @NonNull
    public final TextView noticeState;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final LinearLayout friendLayout;
    @NonNull
    public final LinearLayout systemNoticeLayout;
    @NonNull
    public final TextView systemNoticeText;
    @NonNull
    public final TextView chatFileLabel;
    @NonNull
    public final TextView chatRecordLabel;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView shareCardLabel;

    /**
     * Thirteen views are stored in parameter order. Both buttons come first and several TextViews
     * and LinearLayouts sit side by side, so swapping two arguments of the same type compiles and
     * silently wires the wrong view.
     */
    protected ActivityUserDetailsInfoBinding(Object component, View root, int localFieldCount, Button addFriendButton, Button sendMessageButton, TextView noticeState, ImageView avatar, LinearLayout friendLayout, LinearLayout systemNoticeLayout, TextView systemNoticeText, TextView chatFileLabel, TextView chatRecordLabel, TextView description, TextView name, TextView remarkText, TextView shareCardLabel) {
        super(component, root, localFieldCount);
        this.addFriendButton = addFriendButton;
        this.sendMessageButton = sendMessageButton;
        this.noticeState = noticeState;
        this.avatar = avatar;
        this.friendLayout = friendLayout;
        this.systemNoticeLayout = systemNoticeLayout;
        this.systemNoticeText = systemNoticeText;
        this.chatFileLabel = chatFileLabel;
        this.chatRecordLabel = chatRecordLabel;
        this.description = description;
        this.name = name;
        this.remarkText = remarkText;
        this.shareCardLabel = shareCardLabel;
    }


    @NonNull
    public static ActivityUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, with DataBindingUtil's default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout id passed here is activity_user_details_info.
        return (ActivityUserDetailsInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_details_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserDetailsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and nothing is attached, so the root view gets no layout params from
        // a container.
        return (ActivityUserDetailsInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_details_info, null, false, component);
    }

    /**
     * The view should be the root of an inflated activity_user_details_info layout.
     */
    public static ActivityUserDetailsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserDetailsInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base bind can match an already inflated view to this binding
        // type.
        return (ActivityUserDetailsInfoBinding) bind(component, view, R.layout.activity_user_details_info);
    }
}
