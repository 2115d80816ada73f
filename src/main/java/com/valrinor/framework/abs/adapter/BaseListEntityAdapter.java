/*
 * Shows the rows of a BaseListEntity page in the header/footer RecyclerView adapter and keeps one
 * entity that records the latest page size. Incoming entities arrive through notifyDataChanged and
 * updateEntity, which copy their rows into the adapter's data list.
 */
package com.valrinor.framework.abs.adapter;

import android.content.Context;

import com.valrinor.framework.abs.entity.BaseListEntity;

public abstract class BaseListEntityAdapter<DATA, BASE_DATA extends BaseListEntity<DATA>>
        extends AbsRecyclerAdapter {

    private BaseListEntity<DATA> entity;

    public BaseListEntityAdapter(Context context) {
        this(context, new BaseListEntity<DATA>());
    }

    private BaseListEntityAdapter(Context context, BaseListEntity<DATA> entity) {
        // Starts from the entity's rows; if getRows returns null, the parent uses an empty list
        // instead.
        super(context, entity.getRows());
        this.entity = entity;
    }

    /** 默认实现，可重写 */
    @Override
    public Object getData() {
        return getEntity();
    }

    /**
     * 默认实现，可重写
     */
    @Override
    public void notifyDataChanged(Object d, boolean notRefresh) {
        // The cast expects a BaseListEntity, and any other non-null type throws
        // ClassCastException.
        updateEntity((BaseListEntity<DATA>) d, notRefresh);
    }

    public void updateEntity(BaseListEntity<DATA> data, boolean notRefresh) {
        if (notRefresh) mDataList.clear();
        if (data != null) {
            entity.setPageSize(data.getPageSize());
            mDataList.addAll(data.getRows());
        }
        notifyDataSetChanged();
    }

    public BaseListEntity<DATA> getEntity() {
        return entity;
    }
}
