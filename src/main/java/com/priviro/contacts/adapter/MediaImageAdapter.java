package com.priviro.contacts.adapter;

import android.content.Context;

import com.priviro.contacts.R;
import com.priviro.contacts.databinding.DynamicImageItemBinding;
import com.valrinor.framework.abs.adapter.HeaderFooterRecyclerAdapter.BindingViewHolder;
import com.valrinor.framework.abs.adapter.ListAdapter;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.utils.glid.ImageLoader;

/**
 * Grid adapter that shows each picked media item as a rounded thumbnail.
 */
public class MediaImageAdapter extends ListAdapter {
    @Override
    protected void onBindViewHolderHF(BindingViewHolder holder, int position, Object data) {
        // Items must be MediaItem objects; any other data type fails this cast.
        bindImage(holder, position, (MediaItem) data);
    }

    public MediaImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_dynamic_image_layout;
    }

    protected void bindImage(BindingViewHolder holder, int position, MediaItem data) {
        DynamicImageItemBinding binding = (DynamicImageItemBinding) holder.getBinding();
        // Loads the item's path into the image view with a corner value of 4.
        ImageLoader.loadRoundedImage(context, data.path, binding.ivImage, 4);
    }
}
