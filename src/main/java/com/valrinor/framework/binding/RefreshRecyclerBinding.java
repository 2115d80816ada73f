/*
 * Concrete binding for the recycler layout with title and bottom frames. The public constructor
 * fills a five-slot array from the view tree with mapBindings, and the private constructor casts
 * the slots into RecyclerBinding's fields and keeps the LinearLayout root itself. A single
 * dirty-flag word is set by invalidateAll, tested by hasPendingBindings and cleared by
 * executeBindings. No variables are bound, so a rebind changes nothing but that flag.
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

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.R;

public class RefreshRecyclerBinding extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so the four ids take slots 1 to 4 and the array passed to
        // mapBindings has length 5.
        viewIdMap.put(R.id.fl_title, 1);
        viewIdMap.put(R.id.funnyRefreshView, 2);
        viewIdMap.put(R.id.recycler_view, 3);
        viewIdMap.put(R.id.fl_bottom, 4);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public RefreshRecyclerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }
    /**
     * Slots are cast in RecyclerBinding's parameter order: bottom slot 4, title slot 1, refresh
     * slot 2, recycler slot 3. A cast that does not match the view type at that id throws
     * ClassCastException.
     */
    private RefreshRecyclerBinding(android.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[1]
                , (CoolRefreshView) bindings[2]
                , (RecyclerView) bindings[3]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag before setRootTag stores the binding on view, so the view later
        // resolves back to this instance.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // This call moves the flags from the initial -1 to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the starting -1, is reported as pending.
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
            // The flags are reset under the same lock invalidateAll uses, so the two calls never
            // interleave on the field.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // No field ids are observed, so changes are always reported as unhandled.
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

}
