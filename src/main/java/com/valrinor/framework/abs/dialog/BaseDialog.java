/*
 * Builds a centered dialog from a shared base layout whose content frame receives a subclass
 * layout inflated through data binding. onCreate sets the base layout, sizes the window, then
 * inflates getLayoutId into the frame and passes the binding to bindContent, where subclasses set
 * up their views.
 */
package com.valrinor.framework.abs.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valrinor.framework.R;

public abstract class BaseDialog extends Dialog {
    protected Context                  context;
    protected Bundle savedState;
    protected FrameLayout contentLayout;

    public BaseDialog(@NonNull Context context) {
        this(context, R.style.dialog_style);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        // The frame lookup below needs the base layout in place, so it is set first.
        setContentView(R.layout.dialog_base_jiulong);
        initWindow();
        contentLayout = (FrameLayout) findViewById(R.id.ll_content);
        bindContent(DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), contentLayout, true));
    }

    protected void initWindow() {
        // The context must be an Activity, or this cast throws.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window window =  getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The width is 80% of the display width; for example, 1080 px gives 864.
        attrs.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(attrs);
    }

    protected abstract void bindContent(ViewDataBinding binding);

    protected abstract int getLayoutId();
}
