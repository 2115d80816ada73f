/*
 * Concrete binding for activity_send_posting. The public constructor walks the view tree once
 * through mapBindings and puts views with known ids into a 7-slot array. Slot 0 is the root
 * ConstraintLayout and slots 1 to 6 come from VIEWS_WITH_IDS. The private constructor then passes
 * those slots to the base type. The layout has no variables or expressions, so a rebind only
 * clears the dirty flag and touches no view.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priviro.contacts.R;
import com.priviro.contacts.view.EmojiPickerView;

public class ActivitySendPostingBindingImpl extends ActivitySendPostingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with all bits set. invalidateAll in the constructor sets it to 1, executeBindings
     * clears it to 0, and hasPendingBindings reports whether it is non-zero.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivitySendPostingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 7 is the slot count: the root plus the six ids registered in the static block.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivitySendPostingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are taken by the numbers set in the static block: 6 emoji_view, 4
        // expressio_layout, 5 iv_expressio, 3 rv_image, 2 tv_content, 1 tv_title. A slot number
        // changed there must also change here.
        super(bindingComponent, view, 0, (EmojiPickerView) bindings[6], (LinearLayout) bindings[4], (ImageView) bindings[5], (RecyclerView) bindings[3], (EditText) bindings[2], (EditText) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears any tag on the root layout, then setRootTag records this binding on the root
        // view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until that
        // rebind runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock so that an invalidateAll made at the
            // same time is not lost. The read value goes unused because there is nothing to bind.
            long _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, although no variable is stored.
        return true;
    }

    static {
        VIEWS_WITH_IDS.put(R.id.tv_title, 1);
        VIEWS_WITH_IDS.put(R.id.tv_content, 2);
        VIEWS_WITH_IDS.put(R.id.rv_image, 3);
        VIEWS_WITH_IDS.put(R.id.expressio_layout, 4);
        VIEWS_WITH_IDS.put(R.id.iv_expressio, 5);
        VIEWS_WITH_IDS.put(R.id.emoji_view, 6);
    }
}
