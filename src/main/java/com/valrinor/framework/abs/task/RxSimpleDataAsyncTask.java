/*
 * Runs a request whose source emits finished DATA values, with no entity wrapper or handling hook.
 * request takes the Flowable from loadDataAsyncTask and hands it to doRequest, which subscribes on
 * the io scheduler, delivers on the Android main thread and returns a RequestHandle. Each emitted
 * value goes straight to the callback's onResult. When BaseSubscriber calls onFailure, the code
 * and message become an ApiException. A connectivity check made at subscribe time, using
 * ZhtApplication's context, can cancel the stream and report an error. The running flag and the
 * SubscriptionHolder are shared by the subscriber, the check and the handle.
 */
package com.valrinor.framework.abs.task;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.utils.NetworkChecker;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.ApiException;
import com.valrinor.framework.mvchelper.task.RequestTask;
import com.valrinor.framework.network.BaseSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscription;

public abstract class RxSimpleDataAsyncTask<DATA> implements RequestTask<DATA> {

    /**
     * Returned by isSucceeded on the handle. Set true by a passed network check, which runs before
     * the subscriber's onSubscribe, and false after a result, an error or no connection.
     */
    private boolean running = true;
    /**
     * One holder per task instance, so a handle's cancel reaches every request made through this
     * task.
     */
    private SubscriptionHolder subscriptionHolder = new SubscriptionHolder();

    /**
     * 请求数据
     *
     * @param callback Result callback
     */
    @Override
    public RequestHandle request(ResultCallback<DATA> callback) throws Exception {
        // loadDataAsyncTask is invoked for every request, so each call subscribes to a source
        // built at that moment.
        return doRequest(callback, loadDataAsyncTask());
    }

    private RequestHandle doRequest(final ResultCallback<DATA> callback, Flowable<DATA> flowable) {

        BaseSubscriber<DATA> subscriber = new BaseSubscriber<DATA>() {

            @Override
            public void onSubscribe(Subscription s) {
                subscriptionHolder.add(s);
                // Asking for Long.MAX_VALUE items removes backpressure, so the source may emit as
                // fast as it likes.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(DATA data) {
                callback.onResult(data);
                // Each emitted value goes to onResult, and the flag drops to false after the first
                // one, so isSucceeded returns true only while the callback for that first value is
                // running.
                running = false;
            }

            @Override
            protected void onFailure(int code, String message) {
                running = false;
                // The code from BaseSubscriber travels on the ApiException.
                callback.onError(new ApiException(message).setCode(code));
            }
        };

        // This sits below subscribeOn, so the check runs on the subscribing (main) thread. With
        // no connection, the upstream is cancelled and the callback gets the bad_network error.
        flowable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The raw Consumer receives the upstream Subscription as an Object, hence the
                // cast.
                checkNetwork((Subscription) o);
            }
            public void checkNetwork(Subscription subscription) throws Exception {
                // ZhtApplication.getAppContext is null outside the main process or before
                // onCreate.
                if (!NetworkChecker.isConnected(ZhtApplication.getAppContext())){
                    subscription.cancel();
                    running =false;
                    callback.onError(new ApiException(ZhtApplication.getAppContext().getResources().getString(R.string.bad_network)));
                }else {
                    running =true;
                }
            }
        }).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);


        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Ending the bound lifecycle cancels every subscription this task holds.
                cancel();
            }

            @Override
            public void cancel() {
                for (Subscription subscribtion : subscriptionHolder.subscriptions) {
                    subscribtion.cancel();
                }
            }

            @Override
            public boolean isSucceeded() {
                return running;
            }

        };
    }

    /**
     * Builds the DATA stream for one request; each item it emits is handed to onResult.
     */
    protected abstract Flowable<DATA> loadDataAsyncTask();

    /**
     * 保存订阅，用于取消请求
     */
    public static class SubscriptionHolder {
        /**
         * Grows by one entry per request and is never cleared.
         */
        private List<Subscription> subscriptions = new ArrayList<>();

        public void add(Subscription s) {
            subscriptions.add(s);
        }

    }

}
