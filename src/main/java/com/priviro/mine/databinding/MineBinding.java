/*
 * Implements the mine page binding, whose only variable is the click listener. setOnClickEvent or
 * setVariable records it and sets a dirty bit. executeBindings, run by the framework after
 * requestRebind, takes and clears the bits and sets the listener on the nine tappable entries. The
 * constructor collects the inflated views by index, passes them to the parent in its parameter
 * order, and starts with a full invalidate so the first bind always runs.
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
import com.priviro.mine.BindingIds;

public class MineBinding extends FragmentMineBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * These views are found by id alone. They take indexes 10 to 13, after the root at 0 and the
     * tagged views 1 to 9, for the 14 slots mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_photo, 10);
        sViewsWithIds.put(R.id.tv_nick_name, 11);
        sViewsWithIds.put(R.id.tv_remark_tag, 12);
        sViewsWithIds.put(R.id.tv_admin_tag, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new listener and bit 0x2 a full invalidate. The constructor replaces the
     * all-bits start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public MineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its parameter type, so the layout must keep those view kinds. For
        // example, slot 1 is llUserInfo and slot 13 is tvAdminTag. A local field count of 0 means
        // no observable values are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags the layout used to locate bound views are cleared once the array is built.
        // setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.llUserInfo.setTag(null);
        this.tvCustomerService.setTag(null);
        this.tvFeedBack.setTag(null);
        this.tvMineFans.setTag(null);
        this.tvMineLike.setTag(null);
        this.tvMinePost.setTag(null);
        this.tvService.setTag(null);
        this.tvSetting.setTag(null);
        this.tvWallet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 folds into the full invalidate. Either bit
            // passes the 0x3 test.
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
        // Any other variable id returns false. A value that is not a View.OnClickListener throws
        // ClassCastException on this cast.
        if (BindingIds.ON_CLICK_EVENT == variableId) {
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
        notifyPropertyChanged(BindingIds.ON_CLICK_EVENT);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing here can dirty the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under one lock. A listener set after this point raises a
        // fresh bit and is bound again rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickEvent = mOnClickEvent;
        // Example: flags are 0x2 after construction or 0x1 after setOnClickEvent, and both pass.
        // All nine entries then get the same listener, or lose it when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llUserInfo.setOnClickListener(onClickEvent);
            this.tvMinePost.setOnClickListener(onClickEvent);
            this.tvMineLike.setOnClickListener(onClickEvent);
            this.tvMineFans.setOnClickListener(onClickEvent);
            this.tvWallet.setOnClickListener(onClickEvent);
            this.tvCustomerService.setOnClickListener(onClickEvent);
            this.tvService.setOnClickListener(onClickEvent);
            this.tvFeedBack.setOnClickListener(onClickEvent);
            this.tvSetting.setOnClickListener(onClickEvent);
        }
    }
}
