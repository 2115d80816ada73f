/*
 * Switches fragments in a container as tabs change. setup() must run before addTab(), since addTab
 * uses the stored context and manager. Each tab's fragment is looked up by tag in the
 * FragmentManager, so fragments the system restored are reused rather than created twice. Fragment
 * work waits until the view is attached: onAttachedToWindow reconciles existing fragments with the
 * current tab, onTabChanged performs later switches, and doTabChanged builds the transaction for
 * both.
 */
package com.valrinor.framework.ui.utils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * A TabHost whose tabs are fragments shown in a container anywhere in the screen (not only inside
 * the tab host): the selected tab's fragment is added (or attached again), the previous one
 * detached. Fragments carry their tab's tag.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * fragment stays null until the tab is first shown or its fragment is found in the manager.
     */
    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener onTabChangeListener;
    private TabInfo lastTab;
    private boolean attached;

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        // Registers the host itself on the superclass; the overridden setter below keeps the
        // caller's listener, which onTabChanged calls after switching.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        onTabChangeListener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // The tab content is an empty zero-size placeholder; what the user sees is the fragment in
        // the container.
        tabSpec.setContent(tag -> {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        });
        TabInfo info = new TabInfo(tabSpec.getTag(), clss, args);
        if (attached) {
            // a fragment left from an earlier state is detached until its tab is chosen
            info.fragment = manager.findFragmentByTag(info.tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                manager.beginTransaction().detach(info.fragment).commit();
            }
        }
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        String currentTag = getCurrentTabTag();
        FragmentTransaction ft = null;
        for (TabInfo tab : tabs) {
            // Restored fragments are rebound by tag. The one for the current tab becomes lastTab
            // so it is not added again, and the rest are detached in one transaction.
            tab.fragment = manager.findFragmentByTag(tab.tag);
            if (tab.fragment != null && !tab.fragment.isDetached()) {
                if (tab.tag.equals(currentTag)) {
                    lastTab = tab;
                } else {
                    if (ft == null) ft = manager.beginTransaction();
                    ft.detach(tab.fragment);
                }
            }
        }
        attached = true;
        // The pending detaches and the current tab's add or attach go into one transaction,
        // executed at once so the fragment is present when attachment finishes.
        ft = doTabChanged(currentTag, ft);
        if (ft != null) {
            ft.commit();
            manager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attachment only the caller's listener is told; onAttachedToWindow later brings
        // the fragments in line with the current tab.
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) ft.commit();
        }
        if (onTabChangeListener != null) onTabChangeListener.onTabChanged(tabId);
    }

    private FragmentTransaction doTabChanged(String tag, FragmentTransaction ft) {
        TabInfo newTab = null;
        for (TabInfo tab : tabs) {
            // No break: with duplicate tags the last matching tab wins. An unknown tag leaves
            // newTab null, which detaches the old fragment and shows none.
            if (tab.tag.equals(tag)) newTab = tab;
        }
        // Same tab again means nothing to do, and ft is returned as given, possibly null.
        if (lastTab == newTab) return ft;
        if (ft == null) ft = manager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) ft.detach(lastTab.fragment);
        if (newTab != null) {
            // Example: going from tab "a" to "b" for the first time detaches a's fragment,
            // instantiates b's class with its args and adds it under tag "b"; going back detaches
            // b and reattaches a's existing instance.
            if (newTab.fragment == null) {
                newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
                ft.add(containerId, newTab.fragment, newTab.tag);
            } else {
                ft.attach(newTab.fragment);
            }
        }
        lastTab = newTab;
        return ft;
    }
}
