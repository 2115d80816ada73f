/*
 * Feeds a photo grid with picked media items plus a trailing add-photo cell. One shared sentinel
 * item, compared by reference, is appended to the backing list while it holds fewer than maxCount
 * photos. View types, binding and the lists handed back to callers all check for that sentinel, so
 * callers see only real photos.
 */
package com.priviro.circle.adapter;

import android.content.Context;
import android.view.View;

import com.priviro.contacts.R;
import com.priviro.contacts.databinding.ItemPhotoLayoutBinding;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter.BaseViewHolder;
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter.BindingViewHolder;
import com.valrinor.framework.abs.adapter.ListToAdapter;
import com.valrinor.framework.imagepicker.bean.MediaItem;
import com.valrinor.framework.utils.glid.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends ListToAdapter<MediaItem, List<MediaItem>> {

    /**
     * 最多的读取图片数量
     */
    private int maxCount;

    /**
     * Sentinel for the add cell; it is never a real photo and is recognised by reference only.
     */
    private MediaItem addButtonItem = new MediaItem();

    public PhotoGridAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
    }

    @Override
    protected int getItemViewTypeHF(int position) {
        // Type 1 is the add cell and type 0 a photo; both use the same layout.
        return mDataList.get(position) == addButtonItem ? 1 : 0;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_photo_layout;
    }

    @Override
    protected void onBindViewHolderHF(BaseViewHolder holder, int position, MediaItem item) {
        ItemPhotoLayoutBinding binding = (ItemPhotoLayoutBinding) holder.getBinding();
        if (getItemViewType(position) == 0){
            binding.ivDelete.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(context, item.path, binding.ivPhoto, 4);
        }else {
            binding.ivDelete.setVisibility(View.GONE);
            ImageLoader.loadResourceImage(context, R.mipmap.ic_add_photo, binding.ivPhoto);
        }
        if (onItemViewClickListener != null){
            // Only the delete icon gets the listener; it is hidden on the add cell, so in practice
            // the click comes only from photos.
            binding.ivDelete.setOnClickListener(v -> onItemClick2((BindingViewHolder) holder, position, v));
        }

    }

    private void onItemClick2(BindingViewHolder holder, int position, View v) {
        onItemViewClickListener.onItemViewClick(holder, v, position);
    }

    @Override
    public void notifyListDataChanged(List<MediaItem> data, boolean clearOld) {
        // The sentinel is removed first so it ends up last after new items are added and never
        // appears twice. With maxCount 9, eight photos get an add cell appended, and nine get
        // none.
        mDataList.remove(addButtonItem);
        if (clearOld) mDataList.clear();
        if (data != null) {
            mDataList.addAll(data);
        }
        if (mDataList.size() < maxCount){
            // 添加 添加按钮 item
            mDataList.add(addButtonItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public List<MediaItem> getDataList() {
        // Builds a new list that skips the sentinel, so callers never see the add cell and changes
        // to the result leave the adapter's list alone.
        ArrayList<MediaItem> list = new ArrayList<>();
        for (MediaItem mediaItem : mDataList) {
            if (mediaItem != addButtonItem){
                list.add(mediaItem);
            }
        }
        return list;
    }

    @Override
    public List<MediaItem> getData() {
        return getDataList();
    }
}
