/*
 * Builds the add-contact binding and pushes the stored click listener onto the three text views.
 * setOnClickEvent and invalidateAll mark bits in mDirtyFlags and request a rebind; executeBindings
 * later swaps the flags to zero under the lock and, if either bit was set, assigns the listener.
 * Bit 0x1 means the listener changed and bit 0x2 means a full invalidation.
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

public  class DialogAddContactBindingImpl extends DialogAddContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is supplied, so mapBindings finds the views by the binding tags the layout
        // gives them; the root lands in slot 0 and the text views in slots 1 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    // dirty flag
    private  long mDirtyFlags = -1L;
    public DialogAddContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent
            , root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAddContactBindingImpl(DataBindingComponent bindingComponent
        , View root, Object[] bindings) {
        // Slot 1 fills firstTextView, slot 3 secondTextView and slot 2 thirdTextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout)bindings[0];
        // The lookup tags are cleared once the views are held, leaving each view's tag free.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickEvent = clickListener;
        // Example: after setOnClickEvent the flags are 0x1, and 0x1 & 0x3 is nonzero, so all three
        // views get the listener; after a finished pass the flags are 0 and nothing is reassigned.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstTextView.setOnClickListener(clickEvent);
            this.secondTextView.setOnClickListener(clickEvent);
            this.thirdTextView.setOnClickListener(clickEvent);
        }
    }
}
