package com.valrinor.framework.abs.adapter;

import android.content.Context;

import java.util.List;

/**
 * description：list装用的适配器，提供一个默认的getData，以增强adapter和结果数据之间的交互。
 */
public abstract class ListAdapter<DATA, BASE_DATA extends List<DATA>>
        extends HeaderFooterRecyclerAdapter {


    public ListAdapter(Context context) {
        super(context);
    }

    public ListAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    /**
     * 默认实现，可重写
     */
    @Override
    public Object getData() {
        // Returns the live list, not a copy.
        return getDataList();
    }

    /**
     * 默认实现，可重写
     */
    @Override
    public void notifyDataChanged(Object d, boolean notRefresh) {
        // Unchecked cast; a value that is not a List fails at addAll, and null only clears or
        // notifies.
        updateList((BASE_DATA) d, notRefresh);
    }

    public void updateList(BASE_DATA data, boolean notRefresh) {
        // True clears first, so the data replaces the old rows; false appends it.
        if (notRefresh) mDataList.clear();
        if (data != null) mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public BASE_DATA getDataList() {
        return (BASE_DATA) mDataList;
    }
}
