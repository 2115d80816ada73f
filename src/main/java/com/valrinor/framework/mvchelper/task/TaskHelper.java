/*
 * Tracks each running one-shot task with the task object itself as key, starts request tasks and
 * data sources through one common path, and routes each single outcome to its TaskCallback. A new
 * start under the same key cancels the earlier run first. Each result callback checks that its own
 * run is still the registered one, so a late answer from a cancelled or replaced run is dropped.
 * cancel with no arguments, which also runs on ON_DESTROY, ends every run with CANCEL.
 */
package com.valrinor.framework.mvchelper.task;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs one-shot tasks for a screen and cancels them on request or when the screen is destroyed.
 */
public class TaskHelper<T> implements LifecycleObserver {

    /**
     * Keeps insertion order, so cancelling everything handles the tasks in the order they were
     * started.
     */
    private final Map<Object, Running> running = new LinkedHashMap<>();

    private static class Running {
        /**
         * Null until the starter returns, and it stays null when the starter throws.
         */
        RequestHandle handle;
        final TaskCallback callback;

        Running(TaskCallback callback) {
            this.callback = callback;
        }
    }

    /** Raw parameters, so callers holding a raw TaskHelper can pass any task and callback pair. */
    @SuppressWarnings("unchecked")
    public RequestHandle execute(RequestTask task, TaskCallback callback) {
        return start(task, callback, result -> task.request(result));
    }

    /** Runs a data source's first page as a one-shot task. */
    @SuppressWarnings("unchecked")
    public RequestHandle execute(IAsyncDataSource source, TaskCallback callback) {
        return start(source, callback, result -> source.refresh(result));
    }

    private interface Starter<DATA> {
        RequestHandle start(ResultCallback<DATA> callback) throws Exception;
    }

    private <DATA> RequestHandle start(Object task, TaskCallback<DATA> callback, Starter<DATA> starter) {
        // A task already running under this key is cancelled first, and its callback gets CANCEL
        // before the new onStart.
        cancel(task);
        Running run = new Running(callback);
        running.put(task, run);
        callback.onStart(task);
        ResultCallback<DATA> result = new ResultCallback<DATA>() {
            @Override
            public void onResult(DATA data) {
                // Identity check: a reply from a replaced or cancelled run finds another run or
                // none, and it is ignored.
                if (running.get(task) != run) return;
                running.remove(task);
                callback.onPostExecute(task, TaskStatus.SUCCESS, null, data);
            }

            @Override
            public void onError(Exception error) {
                if (running.get(task) != run) return;
                running.remove(task);
                callback.onPostExecute(task, TaskStatus.EXCEPTION, error, null);
            }
        };
        try {
            // If the source answers synchronously, the run is already removed when the handle is
            // stored, but the handle is still returned.
            run.handle = starter.start(result);
        } catch (Exception e) {
            // A throwing starter ends the run at once as EXCEPTION, and null is returned.
            result.onError(e);
        }
        return run.handle;
    }

    /** Cancels the given tasks, or every running one when none is given; their callbacks get CANCEL. */
    public void cancel(Object... tasks) {
        // The no-argument case copies the keys, so the map can be changed while looping; a given
        // task that is not running is skipped by the null check below.
        List<Object> keys = tasks == null || tasks.length == 0 ? new ArrayList<>(running.keySet()) : java.util.Arrays.asList(tasks);
        for (Object task : keys) {
            Running run = running.remove(task);
            if (run == null) continue;
            if (run.handle != null) run.handle.cancel();
            // The callback gets CANCEL even when the handle was null.
            run.callback.onPostExecute(task, TaskStatus.CANCEL, null, null);
        }
    }

    public boolean isRunning(Object task) {
        return running.containsKey(task);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        cancel();
    }
}
