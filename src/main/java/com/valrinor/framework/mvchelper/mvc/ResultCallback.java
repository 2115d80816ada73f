package com.valrinor.framework.mvchelper.mvc;

/**
 * Result of one request of a data source or task. It is also the sender passed to the sources' hooks.
 */
public interface ResultCallback<DATA> extends ResponseSender<DATA> {

    void onResult(DATA data);

    void onError(Exception error);

    @Override
    default void sendData(DATA data) {
        onResult(data);
    }

    @Override
    default void sendError(Exception error) {
        onError(error);
    }
}
