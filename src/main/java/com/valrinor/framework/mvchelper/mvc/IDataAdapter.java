package com.valrinor.framework.mvchelper.mvc;

/**
 * Adapter side of the helper: holds the loaded data and shows it.
 */
public interface IDataAdapter<DATA> extends CacheQuery<DATA> {

    DATA getData();

    /**
     * @param isRefresh true replaces the data, false appends it
     */
    void notifyDataChanged(DATA data, boolean isRefresh);
}
