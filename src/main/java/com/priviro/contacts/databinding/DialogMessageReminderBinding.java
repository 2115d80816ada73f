/*
 * Holds typed references to the dialog_message_reminder layout: a root LinearLayout with a title,
 * a content text and four option texts. It also carries one bindable click listener. Each inflate
 * overload that omits a component fetches DataBindingUtil's default and forwards to its deprecated
 * twin, which calls ViewDataBinding with the dialog_message_reminder layout id. bind does the same
 * for an existing view tree. The listener is set through the abstract setOnClickEvent and read
 * back unchanged by getOnClickListener.
 */
package com.priviro.contacts.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.contacts.R;

public abstract class DialogMessageReminderBinding extends ViewDataBinding {
    /**
     * Left null until setOnClickEvent stores a listener. The subclass reads it when applying
     * bindings.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView optionTwoText;
    @NonNull
    public final TextView optionThreeText;
    @NonNull
    public final TextView optionFourText;
    @NonNull
    public final TextView optionFiveText;

    /**
     * The six TextView arguments are bound by position, so the subclass must pass them in this
     * parameter order.
     */
    protected DialogMessageReminderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout rootLayout, TextView titleText, TextView contentText,
        TextView optionTwoText, TextView optionThreeText, TextView optionFourText,
        TextView optionFiveText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.optionTwoText = optionTwoText;
        this.optionThreeText = optionThreeText;
        this.optionFourText = optionFourText;
        this.optionFiveText = optionFiveText;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mClickListener;
    }

    @NonNull
    public static DialogMessageReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMessageReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMessageReminderBinding>inflateInternal(inflater, R.layout.dialog_message_reminder,
            root, attachToRoot, component);
    }

    @NonNull
    public static DialogMessageReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMessageReminderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false leave the inflated root unattached, without parent layout
        // parameters.
        return ViewDataBinding.<DialogMessageReminderBinding>inflateInternal(inflater, R.layout.dialog_message_reminder,
            null, false, component);
    }

    public static DialogMessageReminderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMessageReminderBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (DialogMessageReminderBinding)bind(component, view, R.layout.dialog_message_reminder);
    }

    /**
     * DialogMessageReminderBindingImpl stores the listener, marks it dirty and requests a rebind
     * that applies it to the six text views.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener clickListener);
}
