/*
 * Abstract binding for R.layout.layout_no_refresh_widget_recyclerview that exposes a FrameLayout
 * container and a RecyclerView. Each static inflate and bind overload passes that layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Those ask the registered mappers for
 * the concrete binding and cast it to this type.
 */
package com.valrinor.framework.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrinor.framework.R;

public abstract class LayoutNoRefreshWidgetRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields it
   * tracks for this binding.
   */
  protected LayoutNoRefreshWidgetRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static LayoutNoRefreshWidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() as the binding component; the deprecated
    // overloads accept one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutNoRefreshWidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the inflated views go into root immediately; with false, root only
    // supplies layout parameters.
    return (LayoutNoRefreshWidgetRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_no_refresh_widget_recyclerview, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LayoutNoRefreshWidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutNoRefreshWidgetRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Equivalent to passing a null root with attachToRoot false, so the caller must attach the
    // returned root view.
    return (LayoutNoRefreshWidgetRecyclerviewBinding)ViewDataBinding.inflateInternal(inflater, com.valrinor.framework.R.layout.layout_no_refresh_widget_recyclerview, null, false, _bindingComponent);
  }

  public static LayoutNoRefreshWidgetRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} directly.
   */
  @Deprecated
  public static LayoutNoRefreshWidgetRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The view must be this layout's root and carry its binding tag; a missing tag makes the
    // mapper throw RuntimeException.
    return (LayoutNoRefreshWidgetRecyclerviewBinding)bind(_bindingComponent, view, R.layout.layout_no_refresh_widget_recyclerview);
  }
}
