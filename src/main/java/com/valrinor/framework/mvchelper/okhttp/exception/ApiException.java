package com.valrinor.framework.mvchelper.okhttp.exception;

/**
 * A failed request with the server's (or the framework's) error code.
 */
public class ApiException extends Exception {
    private int code;

    public ApiException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }

    public ApiException setCode(int code) {
        this.code = code;
        return this;
    }
}
