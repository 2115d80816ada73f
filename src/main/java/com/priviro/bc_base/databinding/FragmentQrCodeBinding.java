/*
 * Gives the QR code screen its image view and its save and share text views, found by view id.
 * inflate builds the layout through the data binding library. With no bindable variables, the
 * class only carries references to these views.
 */
package com.priviro.bc_base.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priviro.bc_base.R;

/**
 * Binding for R.layout.fragment_qr_code: its views carry the ids (or binding tags) of the layout.
 */
public abstract class FragmentQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final TextView saveAlbumText;
    @NonNull
    public final TextView shareText;

    protected FragmentQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView qrCodeImage
        , TextView saveAlbumText
        , TextView shareText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrCodeImage = qrCodeImage;
        this.saveAlbumText = saveAlbumText;
        this.shareText = shareText;
    }

    /**
     * root may be null; with attachToRoot false it only lends layout parameters, and attaching the
     * returned root view is up to the caller.
     */
    @NonNull
    public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentQrCodeBinding) inflateInternal(inflater, R.layout.fragment_qr_code, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
