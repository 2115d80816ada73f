/*
 * Extends the multi-item quick adapter so its result data can be treated as a plain list. The
 * constructor reads the second type argument that the concrete subclass declares and keeps its raw
 * class. notifyDataChanged and getData work directly on mData only when that class can hold a
 * List, and otherwise they throw, so the subclass must override them.
 */
package com.valrinor.framework.abs.adapter;

import android.support.v7.widget.RecyclerView;

import com.valrinor.framework.recycler.adapter.BaseMultiItemQuickAdapter;
import com.valrinor.framework.recycler.holder.BaseViewHolder;

import java.lang.reflect.ParameterizedType;
import java.util.List;

/**
 * description：多条目的快捷适配器. <br>
 * 在此基础上增加了resultclss的实例化方式，所以诸多方法可以直接将数据数据配置上<br>
 * 提供一个默认的getData()方法等.
 */
public abstract class MultiItemAdapter<DATA, RESULT_DATA, HOLDER extends BaseViewHolder> extends BaseMultiItemQuickAdapter<DATA, RESULT_DATA, HOLDER> {
    private Class<RESULT_DATA> resultClass;

    public MultiItemAdapter(RecyclerView rv, int itemViewType, List<DATA> data) {
        super(rv, itemViewType, data);
        // Needs a subclass that extends MultiItemAdapter directly with a parameterized second
        // argument, such as List<Foo>; otherwise one of these casts throws.
        resultClass = (Class<RESULT_DATA>) ((ParameterizedType) ((ParameterizedType) getClass()
                .getGenericSuperclass())
                .getActualTypeArguments()[1])
                .getRawType();
    }

    public MultiItemAdapter(RecyclerView rv, List<DATA> data) {
        this(rv, 0, data);
    }

    /**
     * 默认实现
     */
    @Override
    public void notifyDataChanged(RESULT_DATA d, boolean notRefresh) {
        if (notRefresh) {
            mData.clear();
        }
        // isAssignableFrom(List.class) holds only when the declared class is List or a supertype
        // of it, such as Collection.
        if (resultClass.isAssignableFrom(List.class)) {
            mData.addAll((List) d);
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, you need to override this method.");
        }
    }

    @Override
    public RESULT_DATA getData() {
        if (resultClass.isAssignableFrom(List.class)) {
            return (RESULT_DATA) mData;
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, you need to override this method.");
        }
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


}
