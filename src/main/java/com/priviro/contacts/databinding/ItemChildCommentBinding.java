/*
 * Holds the two TextViews of the child comment item and inflates that layout into a binding. A
 * subclass fills the fields from the view slots it maps. inflate goes through the data binding
 * library, which builds the binding subtype registered for this layout and returns it.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.item_child_comment: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemChildCommentBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView name;

    /**
     * Receives content before name, the alphabetical order of the fields, so a subclass must pass
     * its mapped views in that order.
     */
    protected ItemChildCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView content
        , TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.name = name;
    }

    @NonNull
    public static ItemChildCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds while the library maps item_child_comment to a subtype of this class;
        // attachToRoot has effect only when root is non-null.
        return (ItemChildCommentBinding) inflateInternal(inflater, R.layout.item_child_comment, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
