/*
 * Builds the binding for item_chart_pic. mapBindings fills a five-slot array: slot 0 is the root
 * FrameLayout and slots 1 to 4 are the views whose ids sViewsWithIds lists. The constructor
 * reorders those slots into the parent's argument order. Nothing is bound to variables, so the
 * dirty flag that invalidateAll sets is only ever cleared by executeBindings.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.priviro.im.R;

public class ItemChartPicBindingImpl extends ItemChartPicBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The constructor reads these slots by number. For example, ch_select in slot 4 becomes
        // the first parent argument, chSelect, and cover_image in slot 1 becomes the second.
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.play_cover_image, 2);
        sViewsWithIds.put(R.id.tv_duration, 3);
        sViewsWithIds.put(R.id.ch_select, 4);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemChartPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is one slot for the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemChartPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id, BR.onClickEvent included, is refused here with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset under the lock, and no view is updated from them.
            mDirtyFlags = 0;
        }
    }
}
