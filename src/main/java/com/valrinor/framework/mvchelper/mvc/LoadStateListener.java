/*
 * Listener told when a load-more starts, which is optional to handle, and when it ends.
 */
package com.valrinor.framework.mvchelper.mvc;

public interface LoadStateListener<DATA> {

    default void onStartLoadMore(CacheQuery<DATA> query) {
    }

    void onEndLoadMore(CacheQuery<DATA> query, DATA result);
}
