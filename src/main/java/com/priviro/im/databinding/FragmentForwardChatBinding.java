/*
 * Gives typed access to the fragment_forward_chat layout, whose one exposed view is the
 * FrameLayout flChatContainer. inflate builds the view tree with the default binding component and
 * casts the result, which the module's mapper creates as FragmentForwardChatBindingImpl.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.priviro.im.R;

/**
 * Binding for R.layout.fragment_forward_chat: its views carry the ids (or binding tags) of the layout.
 */
public abstract class FragmentForwardChatBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flChatContainer;

    protected FragmentForwardChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flChatContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flChatContainer = flChatContainer;
    }

    @NonNull
    public static FragmentForwardChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root, so root can be null only
        // when attachToRoot is false.
        return (FragmentForwardChatBinding) inflateInternal(inflater, R.layout.fragment_forward_chat, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
