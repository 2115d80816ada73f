package com.valrinor.framework.mvchelper.mvc;

/**
 * A data source that can show saved data before the network answers.
 */
public interface CachedSource<DATA> {

    /**
     * @return the cached data, or null when there is none to show
     */
    DATA loadFromCache(CacheQuery<DATA> query);

    void saveToCache(DATA data);
}
