/*
 * Binds the activity_webpage layout, exposing its error text, progress bar and WebView as final
 * fields filled once at construction. The static inflate overloads inflate the layout fresh,
 * optionally into a parent, while bindView attaches to a view already inflated from it; each
 * overload without a component argument passes the default binding component to its twin. The
 * layout declares no variables, so the binding only hands out views.
 */
package com.priviro.bc_base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priviro.bc_base.R;

public abstract class ActivityWebpageBinding extends ViewDataBinding {
    @NonNull
    public final TextView errorTips;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    /**
     * Subclasses pass the three views found in the inflated tree, in the order errorTips,
     * progressBar, webView, which must match the fields they are assigned to.
     */
    protected ActivityWebpageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView errorTips, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorTips = errorTips;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // No parent is given, so the layout parameters of the root view from the XML are not
        // applied until the caller adds it to a parent.
        return (ActivityWebpageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_webpage
            , null, false, bindingComponent);
    }
    @NonNull
    public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebpageBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityWebpageBinding)ViewDataBinding.inflateInternal(inflater
            , R.layout.activity_webpage, root, attachToRoot, bindingComponent);
    }
    public static ActivityWebpageBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWebpageBinding bindView(@NonNull View view
        , @Nullable Object bindingComponent) {
        return (ActivityWebpageBinding)bind(bindingComponent, view
            , R.layout.activity_webpage);
    }
}
