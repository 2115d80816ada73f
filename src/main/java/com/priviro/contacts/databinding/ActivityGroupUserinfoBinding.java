/*
 * Exposes the seven views of the group user-info layout: an avatar image, a layout holding the
 * forbidden-state text, and text views for name, description, revoke-admin and remove-from-group.
 * The protected constructor stores whatever views the subclass supplies, and inflate builds a
 * binding from the layout through the default component. Every field is final and annotated as
 * non-null, so the views are set once during construction.
 */
package com.priviro.contacts.databinding;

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

import com.priviro.contacts.R;

/**
 * Binding for R.layout.activity_group_userinfo: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityGroupUserinfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    /**
     * A container view rather than text; tvForbiddenState is a separate field of its own.
     */
    @NonNull
    public final LinearLayout forbiddenLayout;
    @NonNull
    public final TextView removeGroupText;
    @NonNull
    public final TextView revokeAdminText;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvForbiddenState;
    @NonNull
    public final TextView tvName;

    /**
     * The parameters are ordered alphabetically by field name, and the subclass must pass its
     * views in exactly this order, because a swap of two TextViews still type-checks.
     */
    protected ActivityGroupUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , LinearLayout forbiddenLayout
        , TextView removeGroupText
        , TextView revokeAdminText
        , TextView tvDesc
        , TextView tvForbiddenState
        , TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.forbiddenLayout = forbiddenLayout;
        this.removeGroupText = removeGroupText;
        this.revokeAdminText = revokeAdminText;
        this.tvDesc = tvDesc;
        this.tvForbiddenState = tvForbiddenState;
        this.tvName = tvName;
    }

    @NonNull
    public static ActivityGroupUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns the binding inflated through the default component; attachToRoot decides whether
        // the new view is added to root.
        return (ActivityGroupUserinfoBinding) inflateInternal(inflater, R.layout.activity_group_userinfo, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
