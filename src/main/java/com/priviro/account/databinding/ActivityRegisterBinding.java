/*
 * Holds typed references to the registration screen's views and the one click listener they share.
 * A subclass receives the already-resolved views through the constructor and implements
 * setOnClickEvent, which stores the listener and schedules a rebind. inflate is the entry point:
 * it inflates the layout through the data binding library's default component and returns the
 * resulting binding.
 */
package com.priviro.account.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.priviro.account.view.CountDownButton;

import com.priviro.account.R;

/**
 * Binding for R.layout.activity_register: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    /**
     * Last value handed to setOnClickEvent. getOnClickEvent returns it, and a rebind attaches it
     * to the clickable views; it stays null until set.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etVerCode;
    @NonNull
    public final CountDownButton getVerCode;
    @NonNull
    public final TextView tvProtocol;

    /**
     * _localFieldCount is the number of observable fields the binding watches. The view arguments
     * must already be resolved from the inflated tree, because the fields are final.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext
        , EditText etAccount
        , EditText etPassword
        , EditText etVerCode
        , CountDownButton getVerCode
        , TextView tvProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.etVerCode = etVerCode;
        this.getVerCode = getVerCode;
        this.tvProtocol = tvProtocol;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    /**
     * The cast succeeds only when the binding class registered for R.layout.activity_register
     * derives from this type.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityRegisterBinding) inflateInternal(inflater, R.layout.activity_register, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
