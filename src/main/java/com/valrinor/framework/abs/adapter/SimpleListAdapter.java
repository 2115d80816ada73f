/*
 * Backs a BaseAdapter with a plain row list and exposes that list, unconverted, as the result data
 * of the untyped IDataAdapter contract. Results arrive as lists that either replace or extend the
 * current rows.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.valrinor.framework.mvchelper.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：简易 list 适配器
 */
public abstract class SimpleListAdapter<DATA> extends BaseAdapter implements IDataAdapter {
    protected List<DATA> dataList;
    protected Context    context;

    /**
     * 默认实现，可重写
     */
    @Override
    public Object getData() {
        return getDataList();
    }

    /**
     * 默认实现，可重写
     */
    @Override
    public void notifyDataChanged(Object d, boolean notRefresh) {
        // Any value that is not a List fails this cast.
        updateList((List<DATA>) d, notRefresh);
    }

    public SimpleListAdapter(Context context) {
        dataList = new ArrayList<>();
        this.context = context;
    }

    /**
     * The caller's list is kept as the same object, so updates made here also change that list.
     */
    public SimpleListAdapter(Context context, List<DATA> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public DATA getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<DATA> data, boolean notRefresh) {
        if (notRefresh) {
            dataList.clear();
        }
        // The incoming list must be non-null; unlike ListToAdapter.updateList, a null list is not
        // skipped here, and addAll throws on it.
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<DATA> getDataList() {
        return dataList;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }
}
