/*
 * Fills the circle-fragment binding from a fourteen-slot array: slot 0 is the root, and slots 1 to
 * 13 hold the toolbar and its three texts, the coordinator and app bar, a RecyclerView section, a
 * tab layout, a container and a ViewPager. Unlike the other Impl classes it keeps no private root
 * field and passes slot 0 to the base constructor as a LinearLayout. After construction, the only
 * changing state is mDirtyFlags, which is guarded by the object's lock.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.priviro.contacts.R;

public class FragmentCircleBindingImpl extends FragmentCircleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 follow the order of these entries; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.left_text, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.right_text, 4);
        sViewsWithIds.put(R.id.coordinator_layout, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.hudgens_layout, 7);
        sViewsWithIds.put(R.id.rv_hudgens, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.fragment_container, 12);
        sViewsWithIds.put(R.id.view_pager, 13);
    }
    /**
     * Starts with all bits set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is one root slot plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameter order, not the slots: app_bar (slot 6) is passed
        // first, the root (slot 0) fourth, and divider (slot 10) is typed as a plain View.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[6]
            , (android.support.design.widget.CoordinatorLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.support.design.widget.TabLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[10]
            , (android.support.v4.view.ViewPager) bindings[13]
            , (android.widget.LinearLayout) bindings[7]);
        // Clears the tag through rootLayout, a field of the base class, since this class keeps no
        // root field of its own.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last so the first rebind is requested only after the base has assigned every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes bit 0x1 under the lock, then requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's flags are checked, because sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base was given zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The read and clear happen together under the lock, so a concurrent invalidateAll
            // either lands before the clear or leaves its flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
