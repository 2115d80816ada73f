/*
 * Binds the item_collect_sight layout. The constructor maps seven slots (the root LinearLayout and
 * six views by id), passes the six views to the parent in its parameter order, tags the root and
 * requests a first rebind. With no variables and no observed fields, the dirty flags only mark
 * whether that rebind has run.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priviro.im.R;

public class ItemCollectSightBindingImpl extends ItemCollectSightBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_switch, 2);
        sViewsWithIds.put(R.id.tv_sight_duration, 3);
        sViewsWithIds.put(R.id.tv_sight_length, 4);
        sViewsWithIds.put(R.id.cet_name, 5);
        // The ids take slots 1 to 6 in this order. Slot 0 is the root, so the array has 7 entries.
        sViewsWithIds.put(R.id.cet_time, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 keeps every bit set, so hasPendingBindings answers true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemCollectSightBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCollectSightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace of the reorder: [5] cet_name becomes cetName, [6] cet_time becomes cetTime, [1]
        // iv_cover becomes ivCover, [2] iv_switch becomes ivSwitch, [3] becomes tvSightDuration
        // and [4] becomes tvSightLength.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared here before setRootTag below ties root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single bit 0x1 stands for the whole binding. It is set under the same lock that
            // executeBindings takes.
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
        // This binding knows no variable, so any id gets false.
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
            // Zeroing the flags under the lock is the whole rebind here: it ends the pending state
            // and writes to no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
