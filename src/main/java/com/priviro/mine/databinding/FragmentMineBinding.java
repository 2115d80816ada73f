/*
 * Holds the views of the mine page and one bindable click listener for its entries. A subclass
 * keeps the listener in mOnClickEvent through setOnClickEvent and sets it on the tappable entries
 * when bindings run. inflate builds that concrete binding from the layout. The photo, nickname and
 * the two tag texts are exposed for display, but the binding gives them no listener.
 */
package com.priviro.mine.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.mine.R;

/**
 * Binding for R.layout.fragment_mine: its views carry the ids (or binding tags) of the layout.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * The listener for the page entries, read by the subclass at bind time. A change reaches the
     * views only through setOnClickEvent, which also flags the rebind.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final LinearLayout llUserInfo;
    @NonNull
    public final TextView tvAdminTag;
    @NonNull
    public final TextView tvCustomerService;
    @NonNull
    public final TextView tvFeedBack;
    @NonNull
    public final TextView tvMineFans;
    @NonNull
    public final TextView tvMineLike;
    @NonNull
    public final TextView tvMinePost;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvRemarkTag;
    @NonNull
    public final TextView tvService;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvWallet;

    /**
     * Stores the views the subclass looked up by index. This parameter order is fixed and does not
     * follow the index order used to fetch them.
     */
    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPhoto
        , LinearLayout llUserInfo
        , TextView tvAdminTag
        , TextView tvCustomerService
        , TextView tvFeedBack
        , TextView tvMineFans
        , TextView tvMineLike
        , TextView tvMinePost
        , TextView tvNickName
        , TextView tvRemarkTag
        , TextView tvService
        , TextView tvSetting
        , TextView tvWallet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.llUserInfo = llUserInfo;
        this.tvAdminTag = tvAdminTag;
        this.tvCustomerService = tvCustomerService;
        this.tvFeedBack = tvFeedBack;
        this.tvMineFans = tvMineFans;
        this.tvMineLike = tvMineLike;
        this.tvMinePost = tvMinePost;
        this.tvNickName = tvNickName;
        this.tvRemarkTag = tvRemarkTag;
        this.tvService = tvService;
        this.tvSetting = tvSetting;
        this.tvWallet = tvWallet;
    }

    /**
     * The subclass stores the listener, sets its dirty bit and requests a rebind. The views
     * therefore get it at the next pending bind, not at once.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    /**
     * Inflates the mine page layout with the default binding component. The cast holds because the
     * layout is bound to this binding type.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentMineBinding) inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
