// Stand-in for LitePal's async executors (org.litepal, not on Maven Central): runs off the main thread, answers on it.
package org.litepal.crud;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor<T> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface Listener<T> {
        void onFinish(T result);
    }

    private final Callable<T> work;

    AsyncExecutor(Callable<T> work) {
        this.work = work;
    }

    /** Starts the work; the listener gets its result on the main thread. */
    protected void start(Listener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            main.post(() -> listener.onFinish(result));
        });
    }
}
