/*
 * Binds the first step of the password-reset form: the phone field, the code field, a countdown
 * button and the next button. A subclass receives these resolved views and implements
 * setOnClickEvent, which stores the shared listener and schedules a rebind. inflate creates an
 * instance with the default binding component.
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
import com.priviro.account.view.CountDownButton;

import com.priviro.account.R;

/**
 * Binding for R.layout.fragment_step1_forgetpwd: its views carry the ids (or binding tags) of the layout.
 */
public abstract class FragmentStep1ForgetpwdBinding extends ViewDataBinding {
    /**
     * Shared by the code button and the next button once a rebind runs. It is null until
     * setOnClickEvent is called.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etVerCode;
    @NonNull
    public final CountDownButton getVerCode;

    protected FragmentStep1ForgetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnNext
        , EditText etAccount
        , EditText etVerCode
        , CountDownButton getVerCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.etAccount = etAccount;
        this.etVerCode = etVerCode;
        this.getVerCode = getVerCode;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    /**
     * The cast succeeds only when the binding class registered for
     * R.layout.fragment_step1_forgetpwd derives from this type.
     */
    @NonNull
    public static FragmentStep1ForgetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentStep1ForgetpwdBinding) inflateInternal(inflater, R.layout.fragment_step1_forgetpwd, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
