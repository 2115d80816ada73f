/*
 * Exposes eight views of the activity_vibration_detail layout, an ImageView, six TextViews and a
 * WaveView, as public final fields, with static factories that inflate that layout or wrap a view
 * already inflated from it. Each non-deprecated factory fills in DataBindingUtil's default
 * component and defers to a deprecated overload that calls ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_vibration_detail; a concrete subclass passes the found views to the
 * protected constructor.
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
import android.widget.TextView;

import com.priviro.im.R;
import com.valrinor.framework.view.WaveView;

public abstract class ActivityVibrationDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVibration;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final WaveView waveView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvDesc;

  /**
   * The eight views are assigned once, already cast, in this parameter order.
   */
  protected ActivityVibrationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVibration, TextView tvSend, TextView tvCancel,
      TextView tvTitle, TextView tvTextCount, WaveView waveView, TextView tvNickName,
      TextView tvDesc) {
    // _localFieldCount sizes the base class's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVibration = ivVibration;
    this.tvSend = tvSend;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvTextCount = tvTextCount;
    this.waveView = waveView;
    this.tvNickName = tvNickName;
    this.tvDesc = tvDesc;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new tree is not added to
   * it.
   */
  @NonNull
  public static ActivityVibrationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVibrationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityVibrationDetailBinding>inflateInternal(inflater, R.layout.activity_vibration_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters.
   */
  @NonNull
  public static ActivityVibrationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVibrationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityVibrationDetailBinding>inflateInternal(inflater, R.layout.activity_vibration_detail, null, false, bindingComponent);
  }

  /**
   * Wraps a view that must come from activity_vibration_detail, since bind's result is cast to
   * this type.
   */
  public static ActivityVibrationDetailBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVibrationDetailBinding bindView(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVibrationDetailBinding)bind(component, view, R.layout.activity_vibration_detail);
  }
}
