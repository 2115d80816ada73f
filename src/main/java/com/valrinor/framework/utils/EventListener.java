package com.valrinor.framework.utils;

/**
 * Receives the events posted on EventBus2 under the key it was registered with.
 */
public interface EventListener<T> {
    void onEvent(String key, T data);
}
