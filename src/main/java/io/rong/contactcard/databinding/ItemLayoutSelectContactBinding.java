/*
 * Abstract binding for item_layout_select_contact that exposes the avatar and four text views as
 * final fields. SelectContactListAdapter casts each row's binding to this type and writes
 * tvLettersTitle, tvName and ivHeader. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. bind goes through DataBinderMapperImpl,
 * which builds ItemLayoutSelectContactBindingImpl when the root tag matches. The overloads that
 * take no component use the default component.
 */
package io.rong.contactcard.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.rong.contactcard.R;

/**
 * 集合项
 */
public abstract class ItemLayoutSelectContactBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLettersTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  /**
   * The argument order is alphabetical, not the slot order; the subclass passes slots 3, 5, 1, 4
   * and 2.
   */
  protected ItemLayoutSelectContactBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeader, TextView tvDesc, TextView tvLettersTitle,
      TextView tvName, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvLettersTitle = tvLettersTitle;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ItemLayoutSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null; attachToParent decides whether the row is added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutSelectContactBinding>inflateInternal(inflater, R.layout.item_layout_select_contact, parent, attachToParent, component);
  }

  @NonNull
  public static ItemLayoutSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLayoutSelectContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is never attached.
    return ViewDataBinding.<ItemLayoutSelectContactBinding>inflateInternal(inflater, R.layout.item_layout_select_contact, null, false, component);
  }

  public static ItemLayoutSelectContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutSelectContactBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this type; a root tag that does not match makes
    // getDataBinder throw IllegalArgumentException.
    return (ItemLayoutSelectContactBinding)bind(component, view, R.layout.item_layout_select_contact);
  }
}
