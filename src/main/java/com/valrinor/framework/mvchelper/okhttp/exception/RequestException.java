package com.valrinor.framework.mvchelper.okhttp.exception;

/**
 * The name some data sources use for {@link ApiException}.
 */
public class RequestException extends ApiException {
    public RequestException(String message) {
        super(message);
    }
}
