/*
 * Backs a ListView-style BaseAdapter with a row list and lets results be pushed in or read back
 * through the IDataAdapter contract. At construction it looks up the second type argument that the
 * concrete subclass gives, and takes the raw class when that argument is itself parameterized.
 * Result data is treated as a list of rows only when that class can hold a List. With any other
 * result type, the default notifyDataChanged and getData throw.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.valrinor.framework.mvchelper.mvc.IDataAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * description：BaseAdapter抽象类 <br>
 */
public abstract class ResultListAdapter<DATA, RESULT_DATA> extends BaseAdapter implements IDataAdapter<RESULT_DATA> {
    protected List<DATA> dataList;
    protected Context    context;
    private   Class<RESULT_DATA> resultClass;

    public ResultListAdapter(List<DATA> dataList, Context context) {
        // The subclass must extend this class directly with concrete type arguments, so that its
        // generic superclass is a ParameterizedType.
        Type BASE_DATAType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        if (BASE_DATAType instanceof ParameterizedType) {
            resultClass = (Class<RESULT_DATA>) ((ParameterizedType) BASE_DATAType).getRawType();
        } else {
            resultClass = (Class<RESULT_DATA>) BASE_DATAType;
        }
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when rows shift.
        return position;
    }

    /**
     * 默认实现
     */
    @Override
    public void notifyDataChanged(RESULT_DATA d, boolean notRefresh) {
        if (notRefresh) {
            dataList.clear();
        }
        if (resultClass.isAssignableFrom(List.class)) {
            dataList.addAll((List) d);
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, you need to override this method.");
        }
    }

    @Override
    public RESULT_DATA getData() {
        if (resultClass.isAssignableFrom(List.class)) {
            return (RESULT_DATA) dataList;
        } else {
            throw new IllegalArgumentException("If BASE_DATA is not a List subclass, you need to override this method.");
        }
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }
}
