/*
 * Each holder keeps a per-id cache of its child views, so repeated binds skip findViewById.
 */
package com.valrinor.framework.recycler.holder;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Row holder that finds its child views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        // A missing id caches null, so that id is looked up again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }

    public BaseViewHolder setVisible(@IdRes int id, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
