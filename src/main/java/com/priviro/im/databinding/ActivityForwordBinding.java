/*
 * Exposes the five named views of the activity_forword layout, including a FragmentTabHost with
 * its tab widget and content frame, as public final fields, and offers static factories that
 * inflate that layout or wrap an existing view from it. Non-deprecated factories fill in
 * DataBindingUtil's default component and defer to deprecated overloads, which call
 * inflateInternal or bind with R.layout.activity_forword; the concrete subclass supplies the
 * looked-up views to the protected constructor.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.priviro.im.R;
import com.valrinor.framework.ui.utils.FragmentTabHost;

public abstract class ActivityForwordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * The tabHost parameter is stored in the lower-case tabhost field; each view is assigned once
   * here.
   */
  protected ActivityForwordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout tabContent, FragmentTabHost tabHost, TabWidget tabs, TextView tvBack,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContent = tabContent;
    this.tabhost = tabHost;
    this.tabs = tabs;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated tree.
   */
  @NonNull
  public static ActivityForwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityForwordBinding>inflateInternal(inflater, R.layout.activity_forword, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityForwordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForwordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityForwordBinding>inflateInternal(inflater, R.layout.activity_forword, null, false, bindingComponent);
  }

  /**
   * The view must come from activity_forword, since the result of bind is cast to this type.
   */
  public static ActivityForwordBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForwordBinding bindView(@NonNull View view, @Nullable Object component) {
    return (ActivityForwordBinding)bind(component, view, R.layout.activity_forword);
  }
}
