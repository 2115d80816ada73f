/*
 * Builds the binding for activity_vibration_detail from an inflated view. mapBindings walks the
 * view tree into a nine-slot array: slot 0 is the root FrameLayout and slots 1 to 8 are the views
 * listed in sViewsWithIds. The private constructor hands those slots to the parent binding's
 * fields. setVariable and onFieldChange always return false, and executeBindings only clears the
 * dirty flag, so no view is ever updated from data.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.priviro.im.R;

public class ActivityVibrationDetailBindingImpl extends ActivityVibrationDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number given each id is its slot in the bindings array, and the constructor has to
        // read that same slot for the view. For example, tv_send is slot 8 and is the second view
        // argument to the parent.
        sViewsWithIds.put(R.id.wave_view, 1);
        sViewsWithIds.put(R.id.iv_vibration, 2);
        sViewsWithIds.put(R.id.tv_nick_name, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_text_count, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
        sViewsWithIds.put(R.id.tv_send, 8);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityVibrationDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one slot for the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityVibrationDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.valrinor.framework.view.WaveView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once the root has been matched, and setRootTag then
        // records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a first binding pass, which changes nothing here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit used, and it marks a full rebind as pending.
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
        // The flags are taken and reset under the lock, so a later hasPendingBindings returns
        // false. No view is updated from them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
