/*
 * Exposes the seven named views of the activity_chat layout as public final fields and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * non-deprecated factory passes DataBindingUtil's default component to a deprecated overload,
 * which calls ViewDataBinding.inflateInternal or bind with R.layout.activity_chat; the concrete
 * subclass finds the views and passes them into the protected constructor.
 */
package com.priviro.im.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.im.R;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivRetract;

  @NonNull
  public final LinearLayout llUserList;

  @NonNull
  public final FrameLayout topLayout;

  @NonNull
  public final FrameLayout topNoticeContainer;

  @NonNull
  public final TextView tvLastMsg;

  @NonNull
  public final RecyclerView userList;

  /**
   * Only the subclass calls this, with views already cast; _localFieldCount sizes the base class's
   * table of observed local fields.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView ivRetract, LinearLayout llUserList, FrameLayout topLayout,
      FrameLayout topNoticeContainer, TextView tvLastMsg, RecyclerView userList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivRetract = ivRetract;
    this.llUserList = llUserList;
    this.topLayout = topLayout;
    this.topNoticeContainer = topNoticeContainer;
    this.tvLastMsg = tvLastMsg;
    this.userList = userList;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated tree is not
   * added to it.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent at all, so the root view gets no parent layout parameters.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, bindingComponent);
  }

  /**
   * Binds a view that must already come from activity_chat; the cast assumes bind yields this type
   * for that layout id.
   */
  public static ActivityChatBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bindView(@NonNull View view, @Nullable Object component) {
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
