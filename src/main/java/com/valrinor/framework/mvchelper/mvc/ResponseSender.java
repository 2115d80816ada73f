package com.valrinor.framework.mvchelper.mvc;

/**
 * Hands a request's outcome back to whoever started it.
 */
public interface ResponseSender<DATA> {

    void sendData(DATA data);

    void sendError(Exception error);
}
