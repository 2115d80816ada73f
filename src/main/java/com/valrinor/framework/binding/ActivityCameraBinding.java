/*
 * Abstract binding for R.layout.activity_camera that exposes its JCameraView as cameraView. Each
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with that layout id. The cast to this type holds because the mapper builds
 * ActivityCameraBindingImpl for that id.
 */
package com.valrinor.framework.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinor.framework.R;
import com.valrinor.framework.imagepicker.camera.JCameraView;

public abstract class ActivityCameraBinding extends ViewDataBinding {
  @NonNull
  public final JCameraView cameraView;

  /**
   * _localFieldCount is the number of observed fields handed to ViewDataBinding; cameraView is
   * fixed here and never reassigned.
   */
  protected ActivityCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JCameraView cameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ActivityCameraBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_camera, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return (ActivityCameraBinding)ViewDataBinding.inflateInternal(inflater, com.valrinor.framework.R.layout.activity_camera, null, false, _bindingComponent);
  }

  public static ActivityCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} directly.
   */
  @Deprecated
  public static ActivityCameraBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The view must be the root of an activity_camera layout and carry its binding tag, or the
    // mapper throws.
    return (ActivityCameraBinding)bind(_bindingComponent, view, R.layout.activity_camera);
  }
}
