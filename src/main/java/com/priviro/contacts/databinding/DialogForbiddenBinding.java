/*
 * Holds typed references to the dialog_forbidden layout: a root LinearLayout with a title, a
 * content text and five option texts, plus one bindable click listener. The inflate and bind
 * overloads mirror those of the other bindings here. The shorter ones supply DataBindingUtil's
 * default component, and all of them reach ViewDataBinding with the dialog_forbidden layout id. A
 * subclass implements setOnClickEvent to store the listener in mClickListener and schedule a
 * rebind, and getOnClickListener reads that same field.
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

public abstract class DialogForbiddenBinding extends ViewDataBinding {
    /**
     * Protected so the subclass can write it on set and read it when applying bindings. It stays
     * null until a listener is set.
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
    @NonNull
    public final TextView optionSixText;

    /**
     * Arguments are matched by position and seven of them are TextViews, so their order must match
     * what the subclass passes.
     */
    protected DialogForbiddenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, TextView titleText, TextView contentText, TextView optionTwoText,
        TextView optionThreeText, TextView optionFourText, TextView optionFiveText,
        TextView optionSixText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentText = contentText;
        this.optionTwoText = optionTwoText;
        this.optionThreeText = optionThreeText;
        this.optionFourText = optionFourText;
        this.optionFiveText = optionFiveText;
        this.optionSixText = optionSixText;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mClickListener;
    }

    @NonNull
    public static DialogForbiddenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogForbiddenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Follows the same path as the three-argument form, but with an explicit component in
        // place of the default.
        return ViewDataBinding.<DialogForbiddenBinding>inflateInternal(inflater, R.layout.dialog_forbidden,
            root, attachToRoot, component);
    }

    @NonNull
    public static DialogForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogForbiddenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogForbiddenBinding>inflateInternal(inflater, R.layout.dialog_forbidden,
            null, false, component);
    }

    public static DialogForbiddenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogForbiddenBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogForbiddenBinding)bind(component, view, R.layout.dialog_forbidden);
    }

    /**
     * In DialogForbiddenBindingImpl a null listener is stored as is and clears the listeners on
     * the text views at the next pass.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener clickListener);
}
