/*
 * Concrete binding for dialog_message_reminder with no id table. The seven views come only from
 * the slots that mapBindings fills and are cast, out of field order, into the parent's fields. Its
 * dirty bits work as in DialogForbiddenBindingImpl: 0x2 marks a full invalidation and 0x1 a
 * changed listener, both guarded by the instance lock. Setting the listener through setVariable or
 * setOnClickEvent records 0x1 and requests a rebind. executeBindings then takes the bits and
 * passes the listener to the title, content and four option texts.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.contacts.BR;

public class DialogMessageReminderBindingImpl extends DialogMessageReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public DialogMessageReminderBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 7 is the slot count, one per view field including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogMessageReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 feeds optionFiveText and slot 6 feeds titleText, so indices and fields do not
        // line up.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentText.setTag(null);
        this.optionTwoText.setTag(null);
        this.optionThreeText.setTag(null);
        this.optionFourText.setTag(null);
        this.optionFiveText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2, which the 0x3 mask in executeBindings still
                // accepts.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setOnClickEvent(@Nullable View.OnClickListener OnClickEvent) {
        this.mClickListener = OnClickEvent;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take the flags. It
            // is either seen in the current pass or kept for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickEvent);
        super.requestRebind();
    }




    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            View.OnClickListener onClickEvent = mClickListener;

        // Zero flags skip the block. Any of 0x1, 0x2 or 0x3 reapplies the listener, which may be
        // null.
        if ((dirtyFlags & 0x3L) != 0) {


            this.titleText.setOnClickListener(onClickEvent);
            this.contentText.setOnClickListener(onClickEvent);
            this.optionTwoText.setOnClickListener(onClickEvent);
            this.optionThreeText.setOnClickListener(onClickEvent);
            this.optionFourText.setOnClickListener(onClickEvent);
            this.optionFiveText.setOnClickListener(onClickEvent);
        }
    }
}
