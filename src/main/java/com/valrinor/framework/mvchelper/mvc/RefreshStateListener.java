/*
 * Listener told when a refresh starts, which is optional to handle, and when it ends.
 */
package com.valrinor.framework.mvchelper.mvc;

public interface RefreshStateListener<DATA> {

    default void onStartRefresh(CacheQuery<DATA> query) {
    }

    void onEndRefresh(CacheQuery<DATA> query, DATA result);
}
