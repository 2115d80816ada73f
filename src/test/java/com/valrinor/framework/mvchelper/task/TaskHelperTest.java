/*
 * Tests TaskHelper running RxDataAsyncTask subclasses whose reply is a prepared Flowable, with the
 * io and main-thread schedulers on trampoline so each task completes inside execute. A callback
 * logs start, success and error events as text, so the tests can compare the whole order of
 * callbacks. One test checks that error code 0 delivers the data and a nonzero code delivers an
 * ApiException with the server's code and message. The other checks that cancelling an unfinished
 * task cancels its subscription and sends no further callback.
 */
package com.valrinor.framework.mvchelper.task;

import com.valrinor.framework.TestApp;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.abs.task.RxDataAsyncTask;
import com.valrinor.framework.api.SimpleTaskCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class TaskHelperTest {

    static class NameTask extends RxDataAsyncTask<String, ResultEntity<String>> {
        final Flowable<ResultEntity<String>> reply;
        /**
         * Set by doOnCancel when the subscription to the reply is cancelled.
         */
        boolean cancelled;

        NameTask(Flowable<ResultEntity<String>> reply) {
            this.reply = reply;
        }

        @Override
        protected Flowable<ResultEntity<String>> loadDataAsyncTask() {
            return reply.doOnCancel(() -> cancelled = true);
        }
    }

    /**
     * Error 0 means success. The message is always "refused", so reply(3, null) should be reported
     * as "error 3 refused".
     */
    static Flowable<ResultEntity<String>> reply(int error, String data) {
        ResultEntity<String> entity = new ResultEntity<>();
        entity.setError(error);
        entity.setMessage("refused");
        entity.setData(data);
        return Flowable.just(entity);
    }

    private final List<String> events = new ArrayList<>();
    private final SimpleTaskCallback<String> callback = new SimpleTaskCallback<String>() {
        @Override
        public void onStart(Object taskId) {
            events.add("start");
        }

        @Override
        protected void onSuccess3(Object taskId, String result) {
            events.add("success " + result);
        }

        @Override
        protected void onError3(Object taskId, Exception error) {
            // The cast assumes that every error reaching the callback is an ApiException carrying
            // its code.
            events.add("error " + ((ApiException) error).getCode() + " " + error.getMessage());
        }
    };

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void successAndServerErrorReachTheCallback() {
        TaskHelper<Object> helper = new TaskHelper<>();
        helper.execute(new NameTask(reply(0, "Al")), callback);
        helper.execute(new NameTask(reply(3, null)), callback);
        assertEquals(Arrays.asList("start", "success Al", "start", "error 3 refused"), events);
    }

    @Test
    public void cancelStopsTheRequestSilently() {
        TaskHelper<Object> helper = new TaskHelper<>();
        // Flowable.never() neither emits nor completes, so the task stays running until it is
        // cancelled.
        NameTask task = new NameTask(Flowable.never());
        helper.execute(task, callback);
        assertTrue(helper.isRunning(task));
        helper.cancel(task);
        assertTrue(task.cancelled);
        assertFalse(helper.isRunning(task));
        // Only the start event is logged, because cancelling produces no success or error
        // callback.
        assertEquals(Arrays.asList("start"), events);
    }
}
