/*
 * Gives typed access to the views of the activity_main layout and creates that binding either by
 * inflating the layout or by binding an existing view. Each factory passes R.layout.activity_main
 * to the base class, which resolves the concrete class through the registered mappers. The priviro
 * mapper returns ActivityMainBindingImpl for that layout, so the casts hold. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package com.garbenor.priviro.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garbenor.priviro.R;
import com.valrinor.framework.ui.utils.FragmentTabHost;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final FragmentTabHost tabhost;

  /**
   * Subclasses pass in the views already found in the layout; localFieldCount is the number of
   * observable fields they track, which is 0 in ActivityMainBindingImpl.
   */
  protected ActivityMainBinding(Object component, View root, int localFieldCount,
      FrameLayout contentPanel, FrameLayout tabContent, FragmentTabHost tabhost) {
    super(component, root, localFieldCount);
    this.contentPanel = contentPanel;
    this.tabContent = tabContent;
    this.tabhost = tabhost;
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload so both forms share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated layout detached.
    return (ActivityMainBinding)inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
