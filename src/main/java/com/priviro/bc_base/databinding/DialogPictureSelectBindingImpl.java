/*
 * Puts one shared click listener on the dialog's three text views. setOnClickEvent stores the
 * listener, marks bit 0x1 dirty and asks for a rebind, while invalidateAll marks bit 0x2.
 * executeBindings later takes and clears the flags under the lock and, if either bit is set, hands
 * the listener to every view. The views are located through binding tags, because no id table is
 * given.
 */
package com.priviro.bc_base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priviro.bc_base.BR;

public class DialogPictureSelectBindingImpl extends DialogPictureSelectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogPictureSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout at index 0 and the three tagged text views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogPictureSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the layout's tags, not the field order: bindings[1] is tvTakePictures,
        // [2] is tvAlbum and [3] is tvCancel.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tags frees each view's tag once the view has been found.
        this.mboundView0.setTag(null);
        this.tvAlbum.setTag(null);
        this.tvCancel.setTag(null);
        this.tvTakePictures.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false, since onClickEvent is the only variable this layout has.
        if (BR.onClickEvent == variableId) {
            setOnClickEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable View.OnClickListener onClickEvent) {
        this.mOnClickEvent = onClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickEvent);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a change made while the views are
            // being set marks a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickEvent = mOnClickEvent;
        // Mask 0x3 covers both a listener change (0x1) and a full refresh (0x2); a null listener
        // removes the click handlers from all three views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTakePictures.setOnClickListener(onClickEvent);
            this.tvAlbum.setOnClickListener(onClickEvent);
            this.tvCancel.setOnClickListener(onClickEvent);
        }
    }
}
