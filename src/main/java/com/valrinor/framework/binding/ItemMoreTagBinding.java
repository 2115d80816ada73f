/*
 * Abstract binding for R.layout.item_more_tag that exposes one TextView, tagText. Each static
 * inflate and bind overload resolves through ViewDataBinding with that layout id. The mapper
 * returns ItemMoreTagBindingImpl for it, which makes the casts hold.
 */
package com.valrinor.framework.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrinor.framework.R;

public abstract class ItemMoreTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagText;

  protected ItemMoreTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagText = tagText;
  }

  @NonNull
  public static ItemMoreTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.getDefaultComponent(); the deprecated
    // overloads let callers pass their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ItemMoreTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root at once.
    return (ItemMoreTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_more_tag, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ItemMoreTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ItemMoreTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflated with no parent and not attached, so the caller adds the returned root to a view
    // tree.
    return (ItemMoreTagBinding)ViewDataBinding.inflateInternal(inflater, com.valrinor.framework.R.layout.item_more_tag, null, false, _bindingComponent);
  }

  public static ItemMoreTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} directly.
   */
  @Deprecated
  public static ItemMoreTagBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // Throws when the view has no tag or has a tag other than "layout/item_more_tag_0", because
    // the mapper checks it.
    return (ItemMoreTagBinding)bind(_bindingComponent, view, R.layout.item_more_tag);
  }
}
