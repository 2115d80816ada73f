/*
 * Binds the second password-reset step: the new-password field, the confirmation field and the
 * confirm button. A subclass receives the resolved views and implements setOnClickEvent. inflate
 * builds an instance through the default binding component.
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

import com.priviro.account.R;

/**
 * Binding for R.layout.fragment_step2_forgetpwd: its views carry the ids (or binding tags) of the layout.
 */
public abstract class FragmentStep2ForgetpwdBinding extends ViewDataBinding {
    /**
     * Only the confirm button receives this listener on rebind. It is null until set.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etPassword;

    protected FragmentStep2ForgetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConfirm
        , EditText etConfirmPassword
        , EditText etPassword) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    /**
     * The cast succeeds only when the binding class registered for
     * R.layout.fragment_step2_forgetpwd derives from this type.
     */
    @NonNull
    public static FragmentStep2ForgetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentStep2ForgetpwdBinding) inflateInternal(inflater, R.layout.fragment_step2_forgetpwd, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
