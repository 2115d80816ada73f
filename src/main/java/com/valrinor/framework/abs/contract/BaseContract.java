/*
 * Declares the MVP contracts shared by screens: a view that exposes a TaskHelper and can show or
 * dismiss loading, and a presenter that is a lifecycle observer. Once a presenter is added to a
 * Lifecycle, each annotated method is called with the owner when that lifecycle event fires.
 */
package com.valrinor.framework.abs.contract;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.valrinor.framework.mvchelper.task.TaskHelper;

/**
 * MVP 基类
 */

public interface BaseContract {

    interface LoadingView {

        TaskHelper<?> getTaskHelper();

        void showLoading(Object... args);

        void dismissLoading(Object... args);
    }

    /**
     * The view side of the app's contracts.
     */
    interface BaseView extends LoadingView {
    }

    interface BasePresenter extends LifecycleObserver {

        LoadingView getLoadingView();

        /**
         * Takes the view as Object, so implementations must cast it to their own view type.
         */
        void attach(Object view);

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner);
    }

}
