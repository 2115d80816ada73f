/*
 * Data-binding base type for activity_send_posting. It gives typed access to the title and content
 * inputs, the image RecyclerView, the expression icon and its layout, and an EmojiPickerView. The
 * inflate overloads fill in DataBindingUtil's default component when none is given and end in
 * ViewDataBinding.inflateInternal with this layout. bind attaches to a view that is already
 * inflated.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priviro.contacts.R;
import com.priviro.contacts.view.EmojiPickerView;

public abstract class ActivitySendPostingBinding extends ViewDataBinding {

    @NonNull
    public final EmojiPickerView emojiPicker;
    @NonNull
    public final LinearLayout expressionLayout;
    @NonNull
    public final ImageView ivExpressio;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final EditText tvContent;
    @NonNull
    public final EditText tvTitle;

    /**
     * The parameters have different names from the fields they fill: expressionIcon goes to
     * ivExpressio, imageList to rvImage, contentInput to tvContent, and titleInput to tvTitle. The
     * last two are both EditText, so swapping them at a call site compiles and silently exchanges
     * title and content.
     */
    protected ActivitySendPostingBinding(Object component, View root, int localFieldCount, EmojiPickerView emojiPicker, LinearLayout expressionLayout, ImageView expressionIcon, RecyclerView imageList, EditText contentInput, EditText titleInput) {
        super(component, root, localFieldCount);
        this.emojiPicker = emojiPicker;
        this.expressionLayout = expressionLayout;
        this.ivExpressio = expressionIcon;
        this.rvImage = imageList;
        this.tvContent = contentInput;
        this.tvTitle = titleInput;
    }


    @NonNull
    public static ActivitySendPostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySendPostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the layout id passed here is activity_send_posting.
        return (ActivitySendPostingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_posting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySendPostingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySendPostingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and nothing is attached, so the root gets no layout params from a
        // container.
        return (ActivitySendPostingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_send_posting, null, false, component);
    }

    /**
     * The view should be the root of an inflated activity_send_posting layout.
     */
    public static ActivitySendPostingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySendPostingBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base bind can match the view to this binding type.
        return (ActivitySendPostingBinding) bind(component, view, R.layout.activity_send_posting);
    }
}
