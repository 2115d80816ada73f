/*
 * Base presenter that holds its view weakly and reuses the view's TaskHelper to cancel tasks.
 */
package com.valrinor.framework.abs.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.TaskHelper;

import java.lang.ref.WeakReference;

public class BasePresenter<VIEW extends BaseContract.LoadingView> implements BaseContract.BasePresenter {

    /**
     * Weak so the presenter does not keep the view alive; getLoadingView returns null once the
     * view is collected.
     */
    private WeakReference<VIEW> viewRef;
    protected TaskHelper<?> taskHelper;

    public BasePresenter(VIEW view) {
        this.viewRef = new WeakReference<>(view);
        // view must not be null, since its helper is read at once.
        taskHelper = view.getTaskHelper();
    }

    @Override
    public VIEW getLoadingView() {
        return viewRef.get();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Registers the same helper with the owner's lifecycle; AbsActivity also adds it.
        owner.getLifecycle().addObserver(taskHelper);
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void attach(Object arg) {
        // Cancels the helper's tasks that match arg.
        if (taskHelper != null) taskHelper.cancel(arg);
    }
}
