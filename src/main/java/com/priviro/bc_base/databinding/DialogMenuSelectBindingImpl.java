/*
 * Builds the menu-select binding by finding the three id-bearing text views and the root
 * LinearLayout in the inflated tree. No variables exist, so the dirty-flag cycle only sets one bit
 * in invalidateAll, reports it through hasPendingBindings and clears it in executeBindings without
 * touching any view.
 */
package com.priviro.bc_base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priviro.bc_base.R;

public  class DialogMenuSelectBindingImpl extends DialogMenuSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the four-slot bindings array: the group-chat view takes slot 1, the
        // add-friend view slot 2 and the scanner slot 3, with the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_group_chat, 1);
        sViewsWithIds.put(R.id.tv_add_friend, 2);
        sViewsWithIds.put(R.id.tv_scanner, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;
    public DialogMenuSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent
            , root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMenuSelectBindingImpl(DataBindingComponent bindingComponent
        , View root, Object[] bindings) {
        // Slot 2 is passed first because the base constructor expects the add-friend view first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Nothing is stored for any id, and true is returned regardless.
            return variableSet;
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
            mDirtyFlags = 0;
        }
    }
}
