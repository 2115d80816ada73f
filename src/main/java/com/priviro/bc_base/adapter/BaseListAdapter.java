/*
 * Holds a list of items for a RecyclerView adapter and offers list edits, lookups by item or by
 * id, and a bounds-checked getter, while subclasses supply the view holders and binding. The edit
 * methods change only the list and call no notify method, so callers must notify the adapter
 * afterward for the view to redraw. Header and footer counts are zero here and exist for
 * subclasses to override.
 */
package com.priviro.bc_base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 基类adapter
 * @param <T>
 */

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> items;//每个条目的内容集合
    public Context context;//context上下文

    public BaseListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * A null list is replaced by an empty ArrayList, so items is never null after construction; a
     * non-null list is kept by reference, so later changes made through it show in the adapter.
     */
    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        if (items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    protected <T extends View> T findView(View container, int id) {
        return container.findViewById(id);
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    /**
     * Scans from the end, so the last equal item wins: for [a, b, a], indexOf(a) returns 2, and an
     * empty list gives -1.
     */
    public int indexOf(T item) {
        int count = this.getSize();

        do {
            if (count <= 0) {
                return -1;
            }

            --count;
        } while (!item.equals(this.getItem(count)));

        return count;
    }

    /**
     * Also scans from the end and returns count - 1, which is -1 when no id matches; for ids [5,
     * 7, 9], indexOfId(7) stops at count 2 and returns 1.
     */
    public int indexOfId(long itemId) {
        int count;
        for (count = this.getSize(); count > 0; --count) {
            if (this.getItemId(count - 1) == itemId) {
                break;
            }
        }
        return count - 1;
    }

    public void addAll(Collection<T> collection) {
        items.addAll(collection);
    }

    public void addAll(int position, Collection<T> collection) {
        this.items.addAll(position, collection);
    }

    public void addItems(T... items) {
        for (T item : items) {
            this.items.add(item);
        }
    }

    public void add(T item) {
        this.items.add(item);
    }

    public void insert(T item, int position) {
        this.items.add(position, item);
    }

    public void removeAt(int position) {
        this.items.remove(position);
    }

    public void clear() {
        items.clear();
    }

    public void clear2() {
        items.clear();
    }

    public int getSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * 获取某个位置的数据
     */
    public T getItem(int i) {
        if (items == null) {
            return null;
        }
        return i < items.size() ? items.get(i) : null;
    }
}
