package com.valrinor.framework.abs.entity;

import java.util.List;

/**
 * One page of rows and the number of pages.
 */
public class BaseListEntity<DATA> {
    private List<DATA> rows = new java.util.ArrayList<>();
    private int pageSize;

    public List<DATA> getRows() {
        return rows;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
