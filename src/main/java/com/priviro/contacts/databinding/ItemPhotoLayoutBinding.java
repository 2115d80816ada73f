package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Holds the delete and photo image views of item_photo_layout. Both are set once and are never
 * null afterwards.
 */
public abstract class ItemPhotoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * ivDelete comes before ivPhoto here, which is the reverse of their slot order in the bindings
   * array.
   */
  protected ItemPhotoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
  }

  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if item_photo_layout is mapped to this binding type. Otherwise it
    // throws ClassCastException.
    return (ItemPhotoLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.item_photo_layout, root, attachToRoot, bindingComponent);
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
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)
   * inflate(LayoutInflater)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and attachToRoot false, so the root has no parent layout params until the caller
    // adds it somewhere.
    return (ItemPhotoLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.item_photo_layout, null, false, bindingComponent);
  }

  public static ItemPhotoLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bindView(View)
   * bindView(View)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemPhotoLayoutBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root inflated from item_photo_layout.
    return (ItemPhotoLayoutBinding)bind(bindingComponent, view, com.priviro.contacts.R.layout.item_photo_layout);
  }
}
