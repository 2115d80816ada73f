package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the header image and name text of item_layout_search_group. Both are set once at
 * construction and are never null afterwards.
 */
public abstract class ItemLayoutSearchGroupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvName;

  /**
   * The caller supplies the views already resolved from the layout. A local field count of 0 means
   * no observable data is tracked.
   */
  protected ItemLayoutSearchGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHeader, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemLayoutSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)
   * inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ItemLayoutSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if item_layout_search_group is mapped to this binding type. Any other
    // mapping throws ClassCastException here.
    return (ItemLayoutSearchGroupBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.item_layout_search_group, root, attachToRoot, bindingComponent);
  }

  /**
   * This version of the method should be used in cases where you don't want
   * to immediately add the root view of the layout being inflated to
   * a parent View. 'false' is passed to 'attachToRoot' in the call to
   * {@link
   * #inflate(LayoutInflater, ViewGroup, boolean)
   * inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  public static ItemLayoutSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)
   * inflate(LayoutInflater)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ItemLayoutSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the root gets no parent layout params. The caller
    // must add it to a parent.
    return (ItemLayoutSearchGroupBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.item_layout_search_group, null, false, bindingComponent);
  }

  public static ItemLayoutSearchGroupBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bindView(View)
   * bindView(View)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemLayoutSearchGroupBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root inflated from item_layout_search_group.
    return (ItemLayoutSearchGroupBinding)bind(bindingComponent, view, com.priviro.contacts.R.layout.item_layout_search_group);
  }
}
