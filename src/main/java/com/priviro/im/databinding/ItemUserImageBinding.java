/*
 * Exposes the single ImageView of the item_user_image layout as the public final field userImage,
 * with static factories that inflate that layout or wrap a view already inflated from it. Every
 * non-deprecated factory adds DataBindingUtil's default component and defers to a deprecated
 * overload using R.layout.item_user_image.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.priviro.im.R;

public abstract class ItemUserImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView userImage;

  protected ItemUserImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userImage = userImage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the item is not added to it.
   */
  @NonNull
  public static ItemUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemUserImageBinding>inflateInternal(inflater, R.layout.item_user_image, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the root view gets no parent layout parameters.
   */
  @NonNull
  public static ItemUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemUserImageBinding>inflateInternal(inflater, R.layout.item_user_image, null, false, bindingComponent);
  }

  public static ItemUserImageBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_user_image, since bind's result is cast to this type.
   */
  @Deprecated
  public static ItemUserImageBinding bindView(@NonNull View view, @Nullable Object component) {
    return (ItemUserImageBinding)bind(component, view, R.layout.item_user_image);
  }
}
