/*
 * Holds the header image and the name and role TextViews of the member item layout, and inflates
 * that layout into a binding. The subclass hands over the views it mapped. inflate has the data
 * binding library build the layout's binding with the default component, then casts it to this
 * type.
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
import android.widget.TextView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.item_layout_member: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemLayoutMemberBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHeader;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvRole;

    /**
     * Takes ivHeader, tvName and tvRole in field order; here this also matches the subclass's slot
     * order 1, 2, 3.
     */
    protected ItemLayoutMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivHeader
        , TextView tvName
        , TextView tvRole) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeader = ivHeader;
        this.tvName = tvName;
        this.tvRole = tvRole;
    }

    @NonNull
    public static ItemLayoutMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only if item_layout_member resolves to a subtype of this class.
        return (ItemLayoutMemberBinding) inflateInternal(inflater, R.layout.item_layout_member, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
