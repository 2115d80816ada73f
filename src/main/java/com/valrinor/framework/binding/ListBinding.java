/*
 * Gives typed access to the outer frame, refresh container, list and inner linear container of the
 * widget_list layout. Static methods inflate that layout or bind an existing view. Calls without a
 * component use DataBindingUtil's default component and delegate to the component-taking versions,
 * which pass R.layout.widget_list to ViewDataBinding and cast what it returns. Subclasses locate
 * the views and pass them in through the protected constructor.
 */
package com.valrinor.framework.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.R;

public abstract class ListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContent;
  @NonNull
  public final CoolRefreshView refreshView;
  @NonNull
  public final ListView listView;
  @NonNull
  public final LinearLayout linearContent;

  /**
   * The subclass resolves the views and decides which slot goes to which parameter.
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContent, CoolRefreshView refreshView, ListView listView,
      LinearLayout linearContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
    this.refreshView = refreshView;
    this.listView = listView;
    this.linearContent = linearContent;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true and root is non-null, the inflated layout is added to root;
    // otherwise root only contributes layout parameters.
    return (ListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.widget_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the result must be added to a container by the caller.
    return (ListBinding)ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.widget_list, null, false, bindingComponent);
  }

  public static ListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // view should be the root of a widget_list inflation, because the layout id selects the
    // binding the library creates.
    return (ListBinding)ViewDataBinding.<ListBinding>bind(bindingComponent, view, R.layout.widget_list);
  }
}
