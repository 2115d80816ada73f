/*
 * Implements the hour-range dialog binding with one variable, the click listener. Setting it marks
 * bit 0x1 and requests a rebind. executeBindings then applies the listener to cancel and confirm,
 * so one handler serves both and tells them apart by view id. The number pickers only receive
 * their views here; values and ranges are set by the dialog code.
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

public class TimeHourMinuteBinding extends FragmentTimeHourMinuteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The pickers have ids but no binding expression, so they take slots 3 and 4. The root is at 0
     * and the two texts are at 1 and 2, which makes the 5 slots requested from mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.np_start_hour, 3);
        sViewsWithIds.put(R.id.np_end_hour, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor narrows it to 0x2 before anything can read
     * it.
     */
    private long mDirtyFlags = -1L;

    public TimeHourMinuteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree once and returns the views indexed by layout tag or
        // by the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TimeHourMinuteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to npEndHour and slot 3 to npStartHour. Swapping these would give each
        // picker the other's role.
        super(bindingComponent, root, 0
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags used to locate views during mapping; setRootTag then marks the root as
        // owned by this binding.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
        // Requests the first bind, so the texts get the current listener, possibly null, even if
        // no listener is ever set.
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
            // True whenever any bit is set, for example right after construction, until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.ON_CLICK_EVENT == variableId) {
            // Only the listener id is accepted; other ids return false. A value of the wrong type
            // fails this cast with ClassCastException.
            setOnClickEvent((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickEvent(@Nullable View.OnClickListener onClickEvent) {
        // The field is written before the bit under the lock. A bind that already took its flags
        // misses the new value, but the fresh 0x1 bit makes the next bind apply it.
        this.mOnClickEvent = onClickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.ON_CLICK_EVENT);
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
            // The snapshot and clear happen together under the lock, so concurrent setters are not
            // lost between them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickEvent = mOnClickEvent;
        // With 0x1 or 0x2 set, both texts get the listener. If it is null, each loses its click
        // handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvCancel.setOnClickListener(onClickEvent);
            this.tvConfirm.setOnClickListener(onClickEvent);
        }
    }
}
