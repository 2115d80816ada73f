package com.valrinor.framework.mvchelper.mvc;

import android.arch.lifecycle.LifecycleOwner;


/**
 * Handle of a started request: cancels it, also when the screen that owns it is destroyed.
 */
public interface RequestHandle {

    void cancel();

    default void onDestroy(LifecycleOwner owner) {
        cancel();
    }

    default boolean isRunning() {
        return false;
    }

    default boolean isPending() {
        return false;
    }

    default boolean isSucceeded() {
        return false;
    }
}
