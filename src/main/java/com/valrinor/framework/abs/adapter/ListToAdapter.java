/*
 * Specializes the header/footer RecyclerView adapter for results that are themselves lists of
 * rows. getData hands back the adapter's own row list, and notifyDataChanged appends rows from an
 * incoming list or replaces the current rows with them.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;

import java.util.List;

/**
 * description：list装用的适配器，提供一个默认的getData，以增强adapter和结果数据之间的交互。
 */
public abstract class ListToAdapter<DATA, BASE_DATA extends List<DATA>>
        extends AbsRecyclerAdapter<DATA, BASE_DATA> {


    public ListToAdapter(Context context) {
        super(context);
    }

    public ListToAdapter(Context context, List<DATA> dataList) {
        super(context, dataList);
    }

    /**
     * 默认实现，可重写
     */
    @Override
    public BASE_DATA getData() {
        return getDataList();
    }

    /**
     * 默认实现，可重写
     */
    @Override
    public void notifyDataChanged(BASE_DATA d, boolean notRefresh) {
        updateList(d, notRefresh);
    }

    public void updateList(BASE_DATA data, boolean notRefresh) {
        if (notRefresh) mDataList.clear();
        if (data != null) mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public BASE_DATA getDataList() {
        // Returns the live row list itself, so changes made through it alter what the adapter
        // shows.
        return (BASE_DATA) mDataList;
    }
}
