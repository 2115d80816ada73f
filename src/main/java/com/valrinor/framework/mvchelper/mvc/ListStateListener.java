package com.valrinor.framework.mvchelper.mvc;

/**
 * Told when the list as a whole turns empty or fails to load.
 */
public interface ListStateListener<DATA> {

    void onListState(CacheQuery<DATA> query, boolean empty, Exception error);
}
