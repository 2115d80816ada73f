/*
 * Builds the group-info binding and assigns the stored click listener to the three text views.
 * setOnClickEvent sets bit 0x1 and invalidateAll sets bit 0x2 of mDirtyFlags, each then requesting
 * a rebind; executeBindings takes and zeroes the flags under the object's lock and, when either
 * bit was set, installs the listener. The root layout is held by the base class rather than by a
 * field here.
 */
package com.priviro.bc_base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.priviro.bc_base.BR;

public  class DialogGroupInfoBindingImpl extends DialogGroupInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flag
    private  long mDirtyFlags = -1L;
    public DialogGroupInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent
            , root, 4, sIncludes, sViewsWithIds));
    }
    private DialogGroupInfoBindingImpl(DataBindingComponent bindingComponent
        , View root, Object[] bindings) {
        // Slot 0 is the root, slot 3 fills firstTextView, slot 1 secondTextView and slot 2
        // thirdTextView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending 0x1 is replaced by 0x2; both pass the
                // 0x3 test, so the listener is still applied.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClickEvent == variableId) {
            setOnClickEvent((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable View.OnClickListener clickEvent) {
        this.clickListener = clickEvent;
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
        // Reading and zeroing under the lock means a listener set during this pass re-marks the
        // flags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickEvent = clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstTextView.setOnClickListener(clickEvent);
            this.secondTextView.setOnClickListener(clickEvent);
            this.thirdTextView.setOnClickListener(clickEvent);
        }
    }
}
