/*
 * Adds list-shaped result handling and identity-based item keys to the quick RecyclerView adapter.
 * The constructor records the raw class of the subclass's second type argument. The default
 * notifyDataChanged and getData use mData directly when that class can hold a List and throw
 * otherwise, so other result types need overrides.
 */
package com.valrinor.framework.abs.adapter;

import android.support.v7.widget.RecyclerView;

import com.valrinor.framework.recycler.adapter.BaseQuickAdapter;
import com.valrinor.framework.recycler.holder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * description：提供默认的getData(),getItemKey(), 并提供一个 resultCls 用于判断结果数据是否为 List.
 */
public abstract class SimpleMultiItemQuickAdapter<DATA, RESULT_DATA, HOLDER extends BaseViewHolder> extends BaseQuickAdapter<DATA, RESULT_DATA, HOLDER> {

    private final   Class<RESULT_DATA> resultCls;

    public SimpleMultiItemQuickAdapter(RecyclerView recyclerView, final List<DATA> availableTags) {
        super(recyclerView, availableTags);
        // Needs a direct subclass whose second type argument is parameterized, such as List<Foo>;
        // a plain class there makes the cast throw.
        resultCls = (Class<RESULT_DATA>) ((ParameterizedType) ((ParameterizedType) getClass()
                .getGenericSuperclass())
                .getActualTypeArguments()[1])
                .getRawType();
    }

    @Override
    public void notifyDataChanged(RESULT_DATA d, boolean notRefresh) {
        if (notRefresh) {
            mData.clear();
        }
        if (resultCls.isAssignableFrom(List.class)) {
            mData.addAll((List) d);
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, you need to override this method.");
        }
    }

    /**
     * 默认实现，可 重写
     */
    @Override
    public RESULT_DATA getData() {
        if (resultCls.isAssignableFrom(List.class)) {
            return (RESULT_DATA) mData;
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, you need to override this method.");
        }
    }

    @Override
    protected String getItemKey(DATA data, final int position) {
        // Keys come from object identity, not content, so two equal but distinct items get
        // separate keys, and one instance keeps its key when it moves.
        return String.valueOf(System.identityHashCode(data));
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }
}
