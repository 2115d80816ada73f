/*
 * Concrete binding for activity_topic_details. mapBindings walks the tree once into an 11-slot
 * array: slot 0 is the root ConstraintLayout and slots 1 to 10 hold the views registered in
 * VIEWS_WITH_IDS. The private constructor passes these slots to the base type. The layout binds no
 * variables, so a rebind only resets the dirty flag.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.priviro.contacts.R;

public class ActivityTopicDetailsBindingImpl extends ActivityTopicDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with all bits set. The constructor's invalidateAll sets it to 1, executeBindings
     * clears it to 0, and hasPendingBindings tests it against zero.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityTopicDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 11 is the slot count: the root plus ten registered ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityTopicDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: 1 iv_photo, 9 line1, 8
        // rv_image, 10 tv_comment_label, 7 tv_desc, 5 tv_like, 2 tv_nick, 4 tv_time, 6 tv_title, 3
        // user_tag. A renumbered slot must be changed here too.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (View) bindings[9], (RecyclerView) bindings[8], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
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
            // Read and cleared under the lock so that an invalidateAll made at the same time is
            // not lost. The value is unused because nothing is bound.
            long _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although no variable is kept.
        return true;
    }

    static {
        VIEWS_WITH_IDS.put(R.id.iv_photo, 1);
        VIEWS_WITH_IDS.put(R.id.tv_nick, 2);
        VIEWS_WITH_IDS.put(R.id.user_tag, 3);
        VIEWS_WITH_IDS.put(R.id.tv_time, 4);
        VIEWS_WITH_IDS.put(R.id.tv_like, 5);
        VIEWS_WITH_IDS.put(R.id.tv_title, 6);
        VIEWS_WITH_IDS.put(R.id.tv_desc, 7);
        VIEWS_WITH_IDS.put(R.id.rv_image, 8);
        VIEWS_WITH_IDS.put(R.id.line1, 9);
        VIEWS_WITH_IDS.put(R.id.tv_comment_label, 10);
    }
}
