/*
 * Concrete binding for activity_user_details_info. Unlike the other layouts here, its root is a
 * LinearLayout. mapBindings walks the tree once into a 14-slot array: slot 0 is the root and slots
 * 1 to 13 hold the views registered in VIEWS_WITH_IDS. These slots are passed to the base
 * constructor. The layout binds no variables, so a rebind only clears the dirty flag.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.contacts.R;

public class ActivityUserDetailsInfoBindingImpl extends ActivityUserDetailsInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Starts with all bits set. The constructor's invalidateAll sets it to 1, executeBindings
     * resets it to 0, and hasPendingBindings checks it against zero.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityUserDetailsInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The 14 is the slot count: the root plus thirteen registered ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActivityUserDetailsInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order: 13 btn_add_friend, 12 btn_send_message, 8
        // cb_notice_state, 1 iv_header, 4 ll_friend_layout, 7 rl_system_notice, 9
        // system_notice_state, 11 tv_chat_file, 10 tv_chat_record, 3 tv_desc, 2 tv_name, 5
        // tv_remark, 6 tv_share_card. A slot number changed in the static block must change here
        // too.
        super(bindingComponent, view, 0, (Button) bindings[13], (Button) bindings[12], (TextView) bindings[8], (ImageView) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view.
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
            // not lost. The value goes unused because nothing is bound.
            long _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, although no variable is stored.
        return true;
    }

    static {
        // Each id's number is its slot in the array that mapBindings fills, and slot 0 is kept for
        // the root.
        VIEWS_WITH_IDS.put(R.id.iv_header, 1);
        VIEWS_WITH_IDS.put(R.id.tv_name, 2);
        VIEWS_WITH_IDS.put(R.id.tv_desc, 3);
        VIEWS_WITH_IDS.put(R.id.ll_friend_layout, 4);
        VIEWS_WITH_IDS.put(R.id.tv_remark, 5);
        VIEWS_WITH_IDS.put(R.id.tv_share_card, 6);
        VIEWS_WITH_IDS.put(R.id.rl_system_notice, 7);
        VIEWS_WITH_IDS.put(R.id.cb_notice_state, 8);
        VIEWS_WITH_IDS.put(R.id.system_notice_state, 9);
        VIEWS_WITH_IDS.put(R.id.tv_chat_record, 10);
        VIEWS_WITH_IDS.put(R.id.tv_chat_file, 11);
        VIEWS_WITH_IDS.put(R.id.btn_send_message, 12);
        VIEWS_WITH_IDS.put(R.id.btn_add_friend, 13);
    }
}
