package com.valrinor.framework.mvchelper.mvc;

/**
 * A paged source that loads asynchronously and reports through the callback.
 */
public interface IAsyncDataSource<DATA> {

    RequestHandle refresh(ResultCallback<DATA> callback) throws Exception;

    RequestHandle loadMore(ResultCallback<DATA> callback) throws Exception;

    boolean hasMore();
}
