/*
 * Bases hasMore on the getPageSize value of the latest result: onResult casts each result to
 * BASE_DATA and stores that value in pageSize2, which hasMore compares with the inherited
 * lastPage.
 */
package com.valrinor.framework.abs.datasource;

import com.valrinor.framework.abs.entity.BaseListEntity;

public abstract class BaseListDataSource<DATA,BASE_DATA extends BaseListEntity<DATA>> extends RxDataSource {

    private int pageSize2;

    @Override
    public void onResult(Object baseListEntity) {
        updatePageSize((BASE_DATA) baseListEntity);
    }

    public void updatePageSize(BASE_DATA entity){
        pageSize2 = entity.getPageSize();
    }

    @Override
    public boolean hasMore() {
        return lastPage<pageSize2;
    }
}
