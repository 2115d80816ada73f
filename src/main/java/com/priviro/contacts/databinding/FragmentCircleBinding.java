/*
 * Holds typed references to fourteen views of the fragment_circle layout, among them the app bar,
 * tab layout, toolbar, view pager and the rvHudgens list. The protected constructor stores each
 * one once. The static inflate overloads either inflate fresh with a parent and attach flag or
 * inflate detached, and bind wraps an existing tree. The overloads without a component fetch
 * DataBindingUtil's default and delegate to the deprecated ones, which all hand ViewDataBinding
 * the fragment_circle layout id. No variables, listeners or rebind logic are declared here.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.contacts.R;

public abstract class FragmentCircleBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView rvHudgens;
    @NonNull
    public final LinearLayout hudgensLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    /**
     * Declared as a plain View, so widget-specific methods need a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameter order differs from field order: hudgensLayout comes last although it is declared
     * right after rvHudgens. rootLayout and hudgensLayout share a type, as do headerText, leftText
     * and rightText, so a swapped argument would compile but bind the wrong view.
     */
    protected FragmentCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, CoordinatorLayout coordinatorLayout, FrameLayout fragmentContainer,
        LinearLayout rootLayout, ConstraintLayout contentLayout, RecyclerView rvHudgens,
        TabLayout tabLayout, TextView headerText, Toolbar toolbar, TextView leftText,
        TextView rightText, View divider, ViewPager viewPager, LinearLayout hudgensLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.coordinatorLayout = coordinatorLayout;
        this.fragmentContainer = fragmentContainer;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.rvHudgens = rvHudgens;
        this.tabLayout = tabLayout;
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.leftText = leftText;
        this.rightText = rightText;
        this.divider = divider;
        this.viewPager = viewPager;
        this.hudgensLayout = hudgensLayout;
    }

    @NonNull
    public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated tree is added to root. When it is false, root is
        // used only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCircleBinding>inflateInternal(inflater, R.layout.fragment_circle,
            root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCircleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates detached: with no parent, no parent layout parameters are applied to the root.
        return ViewDataBinding.<FragmentCircleBinding>inflateInternal(inflater, R.layout.fragment_circle,
            null, false, component);
    }

    public static FragmentCircleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCircleBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a fragment_circle tree, and the result is cast to this type.
        return (FragmentCircleBinding)bind(component, view, R.layout.fragment_circle);
    }
}
