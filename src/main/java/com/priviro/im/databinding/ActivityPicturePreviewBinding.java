/*
 * Exposes the two views of the activity_picture_preview layout, a PhotoView and an ImageView, as
 * public final fields, with static factories that inflate the layout or wrap an existing view from
 * it. Every non-deprecated factory adds DataBindingUtil's default component and defers to a
 * deprecated overload that uses R.layout.activity_picture_preview.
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

import io.rong.photoview.PhotoView;

public abstract class ActivityPicturePreviewBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView image;

  @NonNull
  public final ImageView imgBack;

  /**
   * The concrete subclass passes the two views already cast from its mapped array.
   */
  protected ActivityPicturePreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PhotoView image, ImageView imgBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imgBack = imgBack;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the root view gets no parent layout parameters.
   */
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityPicturePreviewBinding>inflateInternal(inflater, R.layout.activity_picture_preview, null, false, bindingComponent);
  }

  public static ActivityPicturePreviewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_picture_preview, since bind's result is cast to this type.
   */
  @Deprecated
  public static ActivityPicturePreviewBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPicturePreviewBinding)bind(component, view, R.layout.activity_picture_preview);
  }
}
