/*
 * Builds the concrete binding for the index-bar layout by looking up four child views by id,
 * handing them to IndexBarRecyclerBinding, and tracking a pending rebind in one flag word. The
 * public constructor runs mapBindings over the view tree. The private constructor then casts each
 * array slot to its view type, clears the root's tag, tags the root and schedules a first bind. No
 * variables or observed fields are handled here, so executing bindings only resets the flag.
 */
package com.valrinor.framework.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.R;
import com.valrinor.framework.view.QuickIndexBar;

public class IndexBarRefreshBinding extends IndexBarRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so ids start at 1,
        // and the size 5 given to mapBindings is one more than the highest slot, 4.
        viewIdMap.put(R.id.funnyRefreshView, 1);
        viewIdMap.put(R.id.recycler_view, 2);
        viewIdMap.put(R.id.indexBar, 3);
        viewIdMap.put(R.id.selectedWord, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public IndexBarRefreshBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks view and fills the five-slot array using the id map above, with
        // bindings[0] holding the root.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }
    private IndexBarRefreshBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The cast order follows the superclass parameters, not the slot numbers: refresh view is
        // slot 1, index bar 3, recycler 2, label 4. A mismatched cast fails with
        // ClassCastException during construction.
        super(bindingComponent, view, 0
                , (CoolRefreshView) bindings[1]
                , (QuickIndexBar) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[4]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on view, so later
        // lookups on the same view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used. The field starts at -1 (all bits set) until the
                // constructor's call narrows it to 1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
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
            // Reading and resetting under the lock means a concurrent invalidateAll is either seen
            // here or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // With no observed fields, every change notification is reported as not handled.
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
