/*
 * Abstract binding for R.layout.dialog_tips_custom. It exposes the two buttons, the root
 * LinearLayout, and the title and message TextViews as final fields, plus one bindable property,
 * mOnClickEvent. Subclasses implement setOnClickEvent. The static inflate and bind overloads
 * resolve through the layout id to DialogTipsCustomBindingImpl.
 */
package com.valrinor.framework.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrinor.framework.R;

public abstract class DialogTipsCustomBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;
  @NonNull
  public final Button secondButton;
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView titleText;
  @Bindable
  protected View.OnClickListener mOnClickEvent;

  /**
   * The argument order differs from the bindings array: the Impl passes slots 1, 2, 0, 4 and 3 for
   * firstButton, secondButton, rootLayout, messageText and titleText.
   */
  protected DialogTipsCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, LinearLayout rootLayout, TextView messageText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  /**
   * One listener serves both buttons, so it has to tell them apart itself, for instance by
   * View.getId.
   */
  public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

  @Nullable
  public View.OnClickListener getOnClickEvent() {
    return mOnClickEvent;
  }

  @NonNull
  public static DialogTipsCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogTipsCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (DialogTipsCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tips_custom, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static DialogTipsCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static DialogTipsCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // No parent and attachToRoot false, so the caller attaches the returned root.
    return (DialogTipsCustomBinding)ViewDataBinding.inflateInternal(inflater, com.valrinor.framework.R.layout.dialog_tips_custom, null, false, _bindingComponent);
  }

  public static DialogTipsCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} directly.
   */
  @Deprecated
  public static DialogTipsCustomBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Throws through the mapper when the view's tag is missing or is not this layout's tag.
    return (DialogTipsCustomBinding)bind(_bindingComponent, view, R.layout.dialog_tips_custom);
  }
}
