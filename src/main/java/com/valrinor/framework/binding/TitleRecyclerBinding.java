/*
 * Concrete binding for a title-plus-list layout: it resolves two ids into a three-slot array with
 * mapBindings and passes the title frame and RecyclerView to its superclass. The LinearLayout root
 * stays in this class. One dirty-flag word links invalidateAll, hasPendingBindings and
 * executeBindings, and the constructor ends by requesting a first rebind. No variables are bound
 * here, so a rebind only clears that flag.
 */
package com.valrinor.framework.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrinor.framework.R;

public class TitleRecyclerBinding extends LayoutNoRefreshWidgetRecyclerviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is reserved for the root, so the two ids use slots 1 and 2 and mapBindings gets
        // an array size of 3.
        viewIdMap.put(R.id.fl_title, 1);
        viewIdMap.put(R.id.recycler_view, 2);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public TitleRecyclerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewIdMap));
    }
    private TitleRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is passed as the FrameLayout and slot 2 as the RecyclerView; each cast must match
        // the view type at its id.
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[2]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; this replaces the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a bind has been requested and not yet executed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock keeps a concurrent invalidateAll from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Every local field id returns false because no fields are observed.
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
