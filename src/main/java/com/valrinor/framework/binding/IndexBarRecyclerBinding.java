/*
 * Holds typed references to the refresh container, side index bar, list and letter label of the
 * widget_index_bar_recyclerview layout, and offers static ways to inflate that layout or attach to
 * a view that is already inflated. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the overloads that take one. Those pass the
 * layout id to ViewDataBinding, and the instance it returns is cast to this type. Subclasses
 * supply the views they have already located through the protected constructor.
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
import android.widget.TextView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.R;
import com.valrinor.framework.view.QuickIndexBar;

public abstract class IndexBarRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final CoolRefreshView refreshView;
  @NonNull
  public final QuickIndexBar indexBar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView textView;

  /**
   * The four views arrive already resolved by the subclass. _localFieldCount goes straight to
   * ViewDataBinding as the number of observed fields; the subclass shown passes 0.
   */
  protected IndexBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoolRefreshView refreshView, QuickIndexBar indexBar, RecyclerView recyclerView,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshView = refreshView;
    this.indexBar = indexBar;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @NonNull
  public static IndexBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IndexBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, the inflated root comes back detached even when root is non-null;
    // root then only supplies layout parameters.
    return (IndexBarRecyclerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.widget_index_bar_recyclerview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IndexBarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IndexBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with false returns a root view that has no parent and no container layout
    // parameters.
    return (IndexBarRecyclerBinding)ViewDataBinding.<IndexBarRecyclerBinding>inflateInternal(inflater, R.layout.widget_index_bar_recyclerview, null, false, bindingComponent);
  }

  public static IndexBarRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndexBarRecyclerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the data binding library which binding to build for view, so view is
    // expected to be the root of a widget_index_bar_recyclerview inflation.
    return (IndexBarRecyclerBinding)ViewDataBinding.<IndexBarRecyclerBinding>bind(bindingComponent, view, R.layout.widget_index_bar_recyclerview);
  }
}
