/*
 * Resolves the first reset step's views into the binding fields and keeps one click listener
 * attached to the countdown button and the next button. Changes set bits in mDirtyFlags under the
 * object's lock and request a rebind. executeBindings then takes and clears the bits and
 * reattaches the listener if any bit was set.
 */
package com.priviro.account.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.priviro.account.R;
import com.priviro.account.BR;

public class FragmentStep1ForgetpwdBindingImpl extends FragmentStep1ForgetpwdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two text fields are located by id. The root (slot 0), the countdown button
        // (slot 1) and the next button (slot 2) are found through binding tags, giving 5 slots in
        // all.
        sViewsWithIds.put(R.id.et_account, 3);
        sViewsWithIds.put(R.id.et_ver_code, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * 0x1 marks a new listener and 0x2 a full rebind. The initial -1 sets every bit, so the
     * binding reports pending work before its first rebind.
     */
    private long mDirtyFlags = -1L;

    public FragmentStep1ForgetpwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentStep1ForgetpwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (com.priviro.account.view.CountDownButton) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags are dropped after mapping, and setRootTag links this binding to the
        // root view. invalidateAll then schedules the first attachment of the listener.
        this.mboundView0.setTag(null);
        this.btnNext.setTag(null);
        this.getVerCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment instead of OR is enough here, because 0x2 already triggers every binding.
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
        if (BR.onClickEvent == variableId) {
            // Any other id returns false, which tells the caller this layout has no such variable.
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
            // For example, flags of 0 become 0x1, and flags of 0x2 become 0x3. Either way the
            // check in executeBindings passes.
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
            // Copying the flags and clearing them inside the lock means a setter that runs during
            // the rebind leaves a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickEvent = mOnClickEvent;
        // Either bit reattaches the same listener to both buttons, including a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.getVerCode.setOnClickListener(onClickEvent);
            this.btnNext.setOnClickListener(onClickEvent);
        }
    }
}
