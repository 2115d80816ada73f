/*
 * Holds the row list and drives RecyclerView's create and bind calls through four subclass hooks:
 * getLayoutId picks the layout for a view type, createHolder wraps the inflated view, convert
 * fills it for a position, and getItemKey feeds the stable ids.
 */
package com.valrinor.framework.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinor.framework.mvchelper.mvc.IDataAdapter;
import com.valrinor.framework.recycler.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: the subclass names each row's layout, makes its holder and
 * fills it. Rows keep stable ids made from {@link #getItemKey}.
 */
public abstract class BaseQuickAdapter<DATA, RESULT_DATA, HOLDER extends BaseViewHolder>
        extends RecyclerView.Adapter<HOLDER> implements IDataAdapter<RESULT_DATA> {

    protected List<DATA> mData;
    protected final RecyclerView recyclerView;

    public BaseQuickAdapter(RecyclerView recyclerView, List<DATA> data) {
        this.recyclerView = recyclerView;
        // A null list becomes an empty one, so getItemCount and get never meet null here.
        mData = data == null ? new ArrayList<>() : data;
        // Set in the constructor, before any observer is registered, because RecyclerView refuses
        // to change this once the adapter has observers.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the key string's hashCode widened to long: key "abc" gives 96354. Distinct
        // keys can share an id.
        return getItemKey(mData.get(position), position).hashCode();
    }

    /** The key that tells rows apart across data changes. */
    protected abstract String getItemKey(DATA data, int position);

    protected abstract int getLayoutId(int viewType);

    protected abstract HOLDER createHolder(View itemView, int viewType);

    protected abstract void convert(HOLDER holder, DATA item, int position);

    @Override
    public HOLDER onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(HOLDER holder, int position) {
        convert(holder, mData.get(position), position);
    }
}
