/*
 * Binds the own-comment item layout. Seven ids map to slots 1 to 7 in a static table, and the
 * constructor gathers the inflated tree into an eight-slot array. It passes the slots to the
 * parent in field order, so the slot numbers and argument positions differ. The binding has no
 * variables or observed fields, so its only state is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priviro.contacts.R;

public class ItemCommentMineLayoutBindingImpl extends ItemCommentMineLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example of the mapping: tv_comment_content gets slot 6 and is passed as the second
        // constructor argument, tvCommentContent, while tv_time gets slot 3 and is passed last, as
        // tvTime. Changing a slot here needs the matching cast below changed too.
        sViewsWithIds.put(R.id.iv_photo, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_reply, 4);
        sViewsWithIds.put(R.id.tv_comment_reply, 5);
        sViewsWithIds.put(R.id.tv_comment_content, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at start means hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemCommentMineLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 8 is one root slot plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemCommentMineLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's lookup tag after mapping, then registers this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so a pass runs once the binding is
        // attached.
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
            // Any nonzero flag value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognized here; callers get false for every id.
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
            // Swapping the flags out under the lock lets invalidateAll on another thread set them
            // again without being lost; the pass then touches no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
