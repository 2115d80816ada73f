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
 * Holds the photo, title, time and comment-count views of item_user_circle. All are fixed at
 * construction.
 */
public abstract class ItemUserCircleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters come in name order (ivPhoto, tvCommentCount, tvTime, tvTitle), not in the slot
   * order used when the views are mapped.
   */
  protected ItemUserCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPhoto, TextView tvCommentCount, TextView tvTime, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.tvCommentCount = tvCommentCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemUserCircleBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemUserCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if item_user_circle is mapped to a different binding
    // type.
    return (ItemUserCircleBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.item_user_circle, root, attachToRoot, bindingComponent);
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
  public static ItemUserCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)
   * inflate(LayoutInflater)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ItemUserCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the returned root must be attached by the caller. Its layout
    // params are not derived from a parent.
    return (ItemUserCircleBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.item_user_circle, null, false, bindingComponent);
  }

  public static ItemUserCircleBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bindView(View)
   * bindView(View)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemUserCircleBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view should be the root inflated from item_user_circle.
    return (ItemUserCircleBinding)bind(bindingComponent, view, com.priviro.contacts.R.layout.item_user_circle);
  }
}
