/*
 * Concrete binding for the feedback layout: a static table gives each of eight view ids a slot,
 * mapBindings fills a nine-entry array with the root at slot 0, and the constructor passes the
 * slots to the parent in its parameter order. There are no variables or observed fields, so the
 * single dirty bit only records that a rebind was requested.
 */
package com.priviro.mine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priviro.mine.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids get slots 1 to 8, e.g. et_content 1 and btn_commit 8; slot 0 holds the root, so
        // mapBindings below asks for 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.tv_select_picture, 2);
        sViewsWithIds.put(R.id.tv_file_content, 3);
        sViewsWithIds.put(R.id.fl_avatar, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.iv_delete, 6);
        sViewsWithIds.put(R.id.et_phone, 7);
        sViewsWithIds.put(R.id.btn_commit, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at creation, so the binding reads as pending until invalidateAll sets 0x1
     * and a bind pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-parameter order matters: the parent takes btnCommit first, from slot 8, and
        // tvSelectPicture last, from slot 2; swapping entries could assign the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Reading and zeroing the flags under the lock ends the pending state; this layout has
            // no expressions, so nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
