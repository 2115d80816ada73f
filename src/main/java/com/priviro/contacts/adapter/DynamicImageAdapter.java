/*
 * Shows picked media items as rounded images, one per row, on top of the framework's list adapter.
 * The base adapter inflates item_dynamic_image_layout for each row and calls onBindViewHolderHF
 * with the row's item, which hands it straight to bindImage. A subclass can override bindImage
 * alone to change how a row is drawn.
 */
package com.priviro.contacts.adapter;

import android.content.Context;

import com.priviro.contacts.R;
import com.priviro.contacts.databinding.DynamicImageItemBinding;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter.BaseViewHolder;
import com.valrinor.framework.abs.adapter.ListToAdapter;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.utils.glid.ImageLoader;

import java.util.List;

public class DynamicImageAdapter extends ListToAdapter<MediaItem, List<MediaItem>> {
    @Override
    protected void onBindViewHolderHF(BaseViewHolder holder, int position, MediaItem data) {
        bindImage(holder, position, data);
    }

    public DynamicImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_dynamic_image_layout;
    }

    protected void bindImage(BaseViewHolder holder, int position, MediaItem data) {
        DynamicImageItemBinding binding = (DynamicImageItemBinding) holder.getBinding();
        // The holder's binding is cast to the binding of the item layout, so getItemLayoutId and
        // this cast must name the same layout. The image is then loaded from the item's path with
        // a corner radius of 4.
        ImageLoader.loadRoundedImage(context, data.path, binding.ivImage, 4);
    }
}
