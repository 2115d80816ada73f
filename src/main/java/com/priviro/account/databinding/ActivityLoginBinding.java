/*
 * Gives typed access to the login layout's six views, plus one bindable variable, a click
 * listener. The subclass sets that listener on the login button, the register text and the
 * forgot-password text when bindings run. The account and password fields and the protocol text
 * are only exposed for direct use. inflate reaches ActivityLoginBindingImpl through the module's
 * mapper (code 3).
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

import com.priviro.account.R;

/**
 * Binding for R.layout.activity_login: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText etAccount;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final TextView tvForgetPassword;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvRegister;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLogin
        , EditText etAccount
        , EditText etPassword
        , TextView tvForgetPassword
        , TextView tvProtocol
        , TextView tvRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.tvForgetPassword = tvForgetPassword;
        this.tvProtocol = tvProtocol;
        this.tvRegister = tvRegister;
    }

    /**
     * The subclass stores the listener, marks it dirty and asks for a rebind; the views themselves
     * change only when executeBindings runs.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityLoginBinding) inflateInternal(inflater, R.layout.activity_login, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
