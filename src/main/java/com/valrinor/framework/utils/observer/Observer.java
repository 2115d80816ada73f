package com.valrinor.framework.utils.observer;

import com.valrinor.framework.utils.EventListener;

/**
 * The same listener as EventListener under the name most screens use; registered on EventBus2.
 */
public interface Observer<T> extends EventListener<T> {
}
