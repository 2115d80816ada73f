/*
 * Holds the photo ImageView and six TextViews of the own-comment item layout and inflates that
 * layout into a binding. A subclass supplies the views from its mapped slots through the protected
 * constructor. inflate asks the data binding library, using its default component, to build the
 * binding for item_comment_mine_layout, and casts the result to this type.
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
import android.widget.TextView;

import com.priviro.contacts.R;

/**
 * Binding for R.layout.item_comment_mine_layout: its views carry the ids (or binding tags) of the layout.
 */
public abstract class ItemCommentMineLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final TextView tvCommentContent;
    @NonNull
    public final TextView tvCommentReply;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvReply;
    @NonNull
    public final TextView tvTime;

    /**
     * Parameters follow the alphabetical order of the fields (ivPhoto, tvCommentContent,
     * tvCommentReply, tvContent, tvNick, tvReply, tvTime), not the layout's slot order, so a
     * subclass must reorder its slots to match.
     */
    protected ItemCommentMineLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPhoto
        , TextView tvCommentContent
        , TextView tvCommentReply
        , TextView tvContent
        , TextView tvNick
        , TextView tvReply
        , TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPhoto = ivPhoto;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentReply = tvCommentReply;
        this.tvContent = tvContent;
        this.tvNick = tvNick;
        this.tvReply = tvReply;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemCommentMineLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the library resolving this layout to a subtype of this class.
        return (ItemCommentMineLayoutBinding) inflateInternal(inflater, R.layout.item_comment_mine_layout, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

}
