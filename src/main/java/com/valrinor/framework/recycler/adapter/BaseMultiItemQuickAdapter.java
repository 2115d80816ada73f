/*
 * Adapter base that reports one fixed view type for every row, set at construction, and keys rows
 * by object identity for the stable ids that BaseQuickAdapter derives from those keys.
 */
package com.valrinor.framework.recycler.adapter;

import android.support.v7.widget.RecyclerView;

import com.valrinor.framework.recycler.holder.BaseViewHolder;

import java.util.List;

/**
 * BaseQuickAdapter whose rows are of the view type given at construction unless the subclass
 * tells another.
 */
public abstract class BaseMultiItemQuickAdapter<DATA, RESULT_DATA, HOLDER extends BaseViewHolder>
        extends BaseQuickAdapter<DATA, RESULT_DATA, HOLDER> {

    private final int itemViewType;

    public BaseMultiItemQuickAdapter(RecyclerView recyclerView, int itemViewType, List<DATA> data) {
        super(recyclerView, data);
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    protected String getItemKey(DATA data, int position) {
        // Identity hash, not equals: two equal but distinct items get separate keys, while the
        // same object moved to another position keeps its key and so its row id.
        return String.valueOf(System.identityHashCode(data));
    }
}
