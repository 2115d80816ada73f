/*
 * Concrete binding for the list layout: it maps four ids to array slots, resolves them with
 * mapBindings and passes them on to ListBinding. It keeps one dirty-flag word so that
 * hasPendingBindings and executeBindings agree on whether a rebind is due. Construction ends by
 * tagging the root and calling invalidateAll, so a fresh instance always starts with a pending
 * bind. Nothing is bound from variables, so a rebind only clears the flag.
 */
package com.valrinor.framework.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.R;

public class ListContentBinding extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 holds the root, which is why mapBindings receives
        // a size of 5 for four ids.
        viewIdMap.put(R.id.ll_content, 1);
        viewIdMap.put(R.id.fl_content, 2);
        viewIdMap.put(R.id.funnyRefreshView, 3);
        viewIdMap.put(R.id.listView, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout rootLayout;

    public ListContentBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }
    /**
     * The arguments go to the superclass in its parameter order: frame slot 2, refresh slot 3,
     * list slot 4, linear slot 1. The cast types must match the ids mapped above.
     */
    private ListContentBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[2]
                , (CoolRefreshView) bindings[3]
                , (ListView) bindings[4]
                , (LinearLayout) bindings[1]
                );
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then records this binding on view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit used is 0x1; the initial -1 only lasts until this first call.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit set, including the all-ones starting value, means a bind is still pending.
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
            // The swap happens inside the lock so that a flag set by another thread between the
            // read and the reset cannot be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Every local field id falls through to false, since none are observed.
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
