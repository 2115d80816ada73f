package com.valrinor.framework.abs.entity;

/**
 * The server's reply envelope: error 0 means success and data holds the result.
 */
public class ResultEntity<T> {
    private int error;
    private String message;
    private T data;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
