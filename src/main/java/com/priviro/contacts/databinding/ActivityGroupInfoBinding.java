/*
 * Exposes the 24 identified views of the activity_group_info layout as public final fields, filled
 * once by the protected constructor that the generated subclass calls with views it found by slot.
 * The static inflateBinding overloads inflate the layout through ViewDataBinding.inflateInternal
 * and cast the result. The bindView overloads wrap a view that is already inflated through bind.
 * The shorter overloads only add DataBindingUtil's default component and forward to the longer
 * ones.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds 24 views of activity_group_info. Some field names differ from their view ids and some
 * prefixes differ from their types, so the slot table in the subclass is the reference.
 */
public abstract class ActivityGroupInfoBinding extends ViewDataBinding {
  /**
   * Despite its prefix, this holds the view with id cb_notice_state, which is slot 17 in the
   * subclass table.
   */
  @NonNull
  public final TextView tvCbNoticeState;

  @NonNull
  public final ImageView ivGroupHead;

  @NonNull
  public final ImageView ivGroupIntroduce;

  @NonNull
  public final ImageView ivGroupNotice;

  @NonNull
  public final ImageView ivUpdateName;

  @NonNull
  public final LinearLayout llInviteFriend;

  /**
   * Holds the view with id ll_nick_name, slot 1 in the subclass table.
   */
  @NonNull
  public final LinearLayout llNickName;

  @NonNull
  public final RelativeLayout rlChatFile;

  @NonNull
  public final RelativeLayout rlChatRecord;

  @NonNull
  public final RelativeLayout rlGroupAdmin;

  @NonNull
  public final RelativeLayout rlGroupIntroduce;

  @NonNull
  public final RelativeLayout rlGroupNotice;

  @NonNull
  public final RelativeLayout rlGroupQrCode;

  /**
   * This is a LinearLayout, not a RelativeLayout, so callers cannot treat it as one; it holds the
   * view with id rl_system_notice, slot 16.
   */
  @NonNull
  public final LinearLayout rlSystemNotice;

  @NonNull
  public final RelativeLayout rlUpdateHead;

  /**
   * Holds the view with id system_notice_state, slot 18.
   */
  @NonNull
  public final TextView tvSystemNoticeState;

  @NonNull
  public final TextView tvGroupIntroduce;

  @NonNull
  public final TextView tvGroupIntroduceLabel;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNotice;

  @NonNull
  public final TextView tvGroupNoticeLabel;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final LinearLayout llMyNick;

  @NonNull
  public final TextView tvMyNick;

  /**
   * Parameters arrive in a fixed order that differs from slot order: the subclass passes slot 17
   * first, then slots 2, 9, 14 and 4. Reordering them here means reordering the casts there as
   * well.
   */
  protected ActivityGroupInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCbNoticeState, ImageView ivGroupHead, ImageView ivGroupIntroduce,
      ImageView ivGroupNotice, ImageView ivUpdateName, LinearLayout llInviteFriend,
      LinearLayout llNickName, RelativeLayout rlChatFile, RelativeLayout rlChatRecord,
      RelativeLayout rlGroupAdmin, RelativeLayout rlGroupIntroduce, RelativeLayout rlGroupNotice,
      RelativeLayout rlGroupQrCode, LinearLayout rlSystemNotice, RelativeLayout rlUpdateHead,
      TextView tvSystemNoticeState, TextView tvGroupIntroduce, TextView tvGroupIntroduceLabel,
      TextView tvGroupName, TextView tvGroupNotice, TextView tvGroupNoticeLabel,
      TextView tvGroupNum, LinearLayout llMyNick, TextView tvMyNick) {
    // Passes the local field count straight through; the subclass gives 0 because the layout
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCbNoticeState = tvCbNoticeState;
    this.ivGroupHead = ivGroupHead;
    this.ivGroupIntroduce = ivGroupIntroduce;
    this.ivGroupNotice = ivGroupNotice;
    this.ivUpdateName = ivUpdateName;
    this.llInviteFriend = llInviteFriend;
    this.llNickName = llNickName;
    this.rlChatFile = rlChatFile;
    this.rlChatRecord = rlChatRecord;
    this.rlGroupAdmin = rlGroupAdmin;
    this.rlGroupIntroduce = rlGroupIntroduce;
    this.rlGroupNotice = rlGroupNotice;
    this.rlGroupQrCode = rlGroupQrCode;
    this.rlSystemNotice = rlSystemNotice;
    this.rlUpdateHead = rlUpdateHead;
    this.tvSystemNoticeState = tvSystemNoticeState;
    this.tvGroupIntroduce = tvGroupIntroduce;
    this.tvGroupIntroduceLabel = tvGroupIntroduceLabel;
    this.tvGroupName = tvGroupName;
    this.tvGroupNotice = tvGroupNotice;
    this.tvGroupNoticeLabel = tvGroupNoticeLabel;
    this.tvGroupNum = tvGroupNum;
    this.llMyNick = llMyNick;
    this.tvMyNick = tvMyNick;
  }

  /**
   * Forwards with the default component; root may be null, and the one-argument overload relies on
   * that.
   */
  @NonNull
  public static ActivityGroupInfoBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflateBinding(LayoutInflater, ViewGroup, boolean)
   * inflateBinding(LayoutInflater, ViewGroup, boolean)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityGroupInfoBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates activity_group_info and returns its binding; the cast depends on
    // that layout id producing an ActivityGroupInfoBinding.
    return (ActivityGroupInfoBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.activity_group_info, root, attachToRoot, bindingComponent);
  }

  /**
   * This version of the method should be used in cases where you don't want
   * to immediately add the root view of the layout being inflated to
   * a parent View. 'false' is passed to 'attachToRoot' in the call to
   * {@link
   * #inflateBinding(LayoutInflater, ViewGroup, boolean)
   * inflateBinding(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  public static ActivityGroupInfoBinding inflateBinding(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays unattached and no parent's layout params are
    // applied to it.
    return inflateBinding(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflateBinding(LayoutInflater)
   * inflateBinding(LayoutInflater)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static ActivityGroupInfoBinding inflateBinding(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses the same layout id as the four-argument overload, with root null and attachToRoot
    // false.
    return (ActivityGroupInfoBinding)ViewDataBinding.inflateInternal(inflater, com.priviro.contacts.R.layout.activity_group_info, null, false, bindingComponent);
  }

  /**
   * The view should be the root of an inflated activity_group_info layout, since bind is given
   * that layout id to choose the binding class.
   */
  public static ActivityGroupInfoBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bindView(View)
   * bindView(View)} with {@link
   * DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ActivityGroupInfoBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityGroupInfoBinding)bind(bindingComponent, view, com.priviro.contacts.R.layout.activity_group_info);
  }
}
