/*
 * Holds the three text views of the picture-select dialog and the one bindable click listener they
 * share. inflate builds the layout through the data binding library and returns it as this type.
 * Storing the listener is left to the implementing class, which hands it to all three views on the
 * next binding pass.
 */
package com.priviro.bc_base.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priviro.bc_base.R;

/**
 * Binding for R.layout.dialog_picture_select: its views carry the ids (or binding tags) of the layout.
 */
public abstract class DialogPictureSelectBinding extends ViewDataBinding {
    /**
     * Written by the implementing class's setOnClickEvent and read back by getOnClickEvent.
     */
    @Bindable
    protected View.OnClickListener mOnClickEvent;
    @NonNull
    public final TextView tvAlbum;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTakePictures;

    protected DialogPictureSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvAlbum
        , TextView tvCancel
        , TextView tvTakePictures) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAlbum = tvAlbum;
        this.tvCancel = tvCancel;
        this.tvTakePictures = tvTakePictures;
    }

    public abstract void setOnClickEvent(@Nullable View.OnClickListener onClickEvent);

    @Nullable
    public View.OnClickListener getOnClickEvent() {
        return mOnClickEvent;
    }

    /**
     * root may be null; with attachToRoot false it only supplies layout parameters, and the caller
     * attaches the returned root view itself.
     */
    @NonNull
    public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogPictureSelectBinding) inflateInternal(inflater, R.layout.dialog_picture_select, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
