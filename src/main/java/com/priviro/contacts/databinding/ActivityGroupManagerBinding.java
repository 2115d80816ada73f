package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the two notice check boxes and the admin and manager label and value texts of
 * activity_group_manager. All are fixed at construction.
 */
public abstract class ActivityGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbMsgTop;

  @NonNull
  public final CheckBox cbMsgForbidden;

  @NonNull
  public final TextView tvAdminLabel;

  @NonNull
  public final TextView tvAdmin;

  @NonNull
  public final TextView tvManagerLabel;

  @NonNull
  public final TextView tvManager;

  /**
   * Both CheckBoxes share a type, as do all four TextViews. Passing them in the wrong order raises
   * no cast error and only fills the wrong fields.
   */
  protected ActivityGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbMsgTop, CheckBox cbMsgForbidden, TextView tvAdminLabel, TextView tvAdmin,
      TextView tvManagerLabel, TextView tvManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMsgTop = cbMsgTop;
    this.cbMsgForbidden = cbMsgForbidden;
    this.tvAdminLabel = tvAdminLabel;
    this.tvAdmin = tvAdmin;
    this.tvManagerLabel = tvManagerLabel;
    this.tvManager = tvManager;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if activity_group_manager is mapped to this binding type. Otherwise
    // it throws ClassCastException.
    return (ActivityGroupManagerBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.activity_group_manager, root, attachToRoot, bindingComponent);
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
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)
   * inflate(LayoutInflater)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root. No parent
    // layout params are applied.
    return (ActivityGroupManagerBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.activity_group_manager, null, false, bindingComponent);
  }

  public static ActivityGroupManagerBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bindView(View)
   * bindView(View)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ActivityGroupManagerBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // view is expected to be the root inflated from activity_group_manager.
    return (ActivityGroupManagerBinding)bind(bindingComponent, view, com.priviro.contacts.R.layout.activity_group_manager);
  }
}
