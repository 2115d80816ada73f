package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Holds the search field and the container frame of activity_choose_friend. Both are fixed at
 * construction and are never null.
 */
public abstract class ActivityChooseFriendBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAutoSearch;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The views arrive already cast by the caller. A local field count of 0 means nothing is
   * observed.
   */
  protected ActivityChooseFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAutoSearch, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAutoSearch = etAutoSearch;
    this.flContainer = flContainer;
  }

  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if activity_choose_friend is mapped to this binding type. Otherwise
    // it throws ClassCastException.
    return (ActivityChooseFriendBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.activity_choose_friend, root, attachToRoot, bindingComponent);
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
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)
   * inflate(LayoutInflater)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller must add the root view itself. No
    // parent layout params are applied.
    return (ActivityChooseFriendBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.activity_choose_friend, null, false, bindingComponent);
  }

  public static ActivityChooseFriendBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bindView(View)
   * bindView(View)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ActivityChooseFriendBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root inflated from activity_choose_friend.
    return (ActivityChooseFriendBinding)bind(bindingComponent, view, com.priviro.contacts.R.layout.activity_choose_friend);
  }
}
