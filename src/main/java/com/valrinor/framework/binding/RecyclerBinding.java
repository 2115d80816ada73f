/*
 * Exposes the bottom frame, title frame, refresh container and RecyclerView of
 * widget_recyclerview, plus static factories for it. The factory overloads that omit a binding
 * component substitute DataBindingUtil's default and call the overload that takes one. That
 * overload hands the layout id to ViewDataBinding and casts the returned binding to this type.
 * Subclasses locate the four views and pass them to the protected constructor.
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

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.R;

public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomLayout;
  @NonNull
  public final FrameLayout titleLayout;
  @NonNull
  public final CoolRefreshView refreshView;
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The views are supplied by the subclass in this parameter order. _localFieldCount goes
   * unchanged to ViewDataBinding, which sizes its observed-field tracking from it.
   */
  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomLayout, FrameLayout titleLayout, CoolRefreshView refreshView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.titleLayout = titleLayout;
    this.refreshView = refreshView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false the returned root is not added to root; root is used only for
    // layout parameters.
    return (RecyclerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.widget_recyclerview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the inflated root has no container layout parameters until it is
    // added somewhere.
    return (RecyclerBinding)ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, R.layout.widget_recyclerview, null, false, bindingComponent);
  }

  public static RecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from inflating widget_recyclerview, since that layout id picks the
    // binding class.
    return (RecyclerBinding)ViewDataBinding.<RecyclerBinding>bind(bindingComponent, view, R.layout.widget_recyclerview);
  }
}
