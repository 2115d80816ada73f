/*
 * Concrete binding for activity_forword: mapBindings fills a six-slot array from the view tree
 * using the static id table, and the private constructor casts the slots into the parent's fields,
 * keeping slot 0 as the root LinearLayout. No fields are observed, so invalidateAll and
 * executeBindings only set and clear the dirty flags.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.priviro.im.R;

public class ActivityForwordBindingImpl extends ActivityForwordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        // Tab host, tab content and tab widget use the framework's android.R ids, which a TabHost
        // looks up by those fixed ids, while the back and title views use app ids.
        sViewsWithIds.put(android.R.id.tabhost, 3);
        sViewsWithIds.put(android.R.id.tabcontent, 4);
        sViewsWithIds.put(android.R.id.tabs, 5);
    }

    /**
     * All bits set at first, so a rebind counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityForwordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForwordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 4 becomes
        // tabContent, 3 tabhost, 5 tabs, 1 tvBack and 2 tvTitle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.valrinor.framework.ui.utils.FragmentTabHost) bindings[3]
            , (android.widget.TabWidget) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
