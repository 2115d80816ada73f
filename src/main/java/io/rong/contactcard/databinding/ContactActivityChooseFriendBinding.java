/*
 * Abstract binding for contact_activity_choose_friend that exposes the search box and the fragment
 * container as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id. bind goes through the binder mapper, which builds
 * ContactActivityChooseFriendBindingImpl when the root tag matches. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
 */
package io.rong.contactcard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import io.rong.contactcard.R;

/**
 * 好友列表
 */
public abstract class ContactActivityChooseFriendBinding extends ViewDataBinding {
  @NonNull
  public final EditText etAutoSearch;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * The subclass passes the views found in the layout, and each field is assigned once here.
   */
  protected ContactActivityChooseFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAutoSearch, FrameLayout flContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAutoSearch = etAutoSearch;
    this.flContainer = flContainer;
  }

  @NonNull
  public static ContactActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; attachToParent decides whether the inflated root is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ContactActivityChooseFriendBinding>inflateInternal(inflater, R.layout.contact_activity_choose_friend, parent, attachToParent, component);
  }

  @NonNull
  public static ContactActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactActivityChooseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is never attached.
    return ViewDataBinding.<ContactActivityChooseFriendBinding>inflateInternal(inflater, R.layout.contact_activity_choose_friend, null, false, component);
  }

  public static ContactActivityChooseFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactActivityChooseFriendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on DataBinderMapperImpl returning this type for this layout; a root tag that
    // does not match makes getDataBinder throw IllegalArgumentException.
    return (ContactActivityChooseFriendBinding)bind(component, view, R.layout.contact_activity_choose_friend);
  }
}
