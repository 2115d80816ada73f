/*
 * Gives typed access to the profile-form layout: six clickable rows (photo, nick name, QR code,
 * signature, business card, city), the views showing their values, a commit button and a protocol
 * text. It also holds one bindable click listener. The subclass sets that listener on the six rows
 * and the button. inflate reaches ActivityPerfectInfoBindingImpl through the module's mapper (code
 * 7).
 */
package com.priviro.account.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.account.R;

/**
 * Binding for R.layout.activity_perfect_info: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ActivityPerfectInfoBinding extends ViewDataBinding {
    /**
     * Holds the listener last given to setOnClickEvent and is null before that; observers are told
     * of changes under BR.onClickEvent.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final LinearLayout llBusinessCard;
    @NonNull
    public final LinearLayout llCity;
    @NonNull
    public final LinearLayout llNickName;
    @NonNull
    public final LinearLayout llPhoto;
    @NonNull
    public final LinearLayout llQrCode;
    @NonNull
    public final LinearLayout llSignature;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final TextView tvSignature;

    /**
     * The twelve views arrive in alphabetical order by name, not in slot order, so the subclass
     * casts must stay aligned with this parameter list.
     */
    protected ActivityPerfectInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCommit
        , ImageView ivPhoto
        , LinearLayout llBusinessCard
        , LinearLayout llCity
        , LinearLayout llNickName
        , LinearLayout llPhoto
        , LinearLayout llQrCode
        , LinearLayout llSignature
        , TextView tvCity
        , TextView tvNickName
        , TextView tvProtocol
        , TextView tvSignature) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.ivPhoto = ivPhoto;
        this.llBusinessCard = llBusinessCard;
        this.llCity = llCity;
        this.llNickName = llNickName;
        this.llPhoto = llPhoto;
        this.llQrCode = llQrCode;
        this.llSignature = llSignature;
        this.tvCity = tvCity;
        this.tvNickName = tvNickName;
        this.tvProtocol = tvProtocol;
        this.tvSignature = tvSignature;
    }

    /**
     * Implementations store the listener and request a rebind; rows and button change only on the
     * next executeBindings.
     */
    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    @NonNull
    public static ActivityPerfectInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityPerfectInfoBinding) inflateInternal(inflater, R.layout.activity_perfect_info, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
