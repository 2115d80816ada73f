/*
 * Exposes three views of the contact fragment layout: a FrameLayout content area and two
 * ImageViews for the add and search actions. A subclass supplies them through the protected
 * constructor, and inflate creates the binding from the layout.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.fragment_contact: its views carry the ids (or binding tags) of the layout.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
    /**
     * The Impl fills this from fl_content, slot 3 of the mapped array.
     */
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivSearch;

    /**
     * Parameters are ordered by field name, content first, and the subclass must match this order;
     * the two ImageViews would still compile if they were swapped.
     */
    protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flContent
        , ImageView ivAdd
        , ImageView ivSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.ivAdd = ivAdd;
        this.ivSearch = ivSearch;
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through the default component and casts to this type.
        return (FragmentContactBinding) inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
