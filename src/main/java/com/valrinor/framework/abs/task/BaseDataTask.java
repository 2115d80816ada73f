/*
 * Runs a request whose raw BASE_DATA items are turned into DATA results by a subclass. request
 * takes the Flowable from createFlowable and hands it to doRequest, which subscribes on the io
 * scheduler, delivers on the Android main thread and returns a RequestHandle. Each item goes to
 * handleData, which decides what the ResultCallback receives. When BaseSubscriber calls onFailure,
 * the code and message become an ApiException. A connectivity check made at subscribe time can
 * cancel the stream and report an error. The succeeded flag and the SubscriptionHolder are shared
 * between the subscriber, the check and the handle.
 */
package com.valrinor.framework.abs.task;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.FrameworkConfig;
import com.valrinor.framework.R;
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

/**
 * @Des ：自定义数据处理类返回数据请求
 */
public abstract class BaseDataTask<DATA, BASE_DATA> implements RequestTask<DATA> {
    /**
     * Returned by isSucceeded on the handle. Set true when a request starts or passes the network
     * check, and false on an entity, an error or no connection.
     */
    private boolean succeeded = true;
    /**
     * Shared by every request made through this task instance, so cancel on any returned handle
     * cancels the subscriptions of all earlier requests too.
     */
    private SubscriptionHolder subscriptionHolder = new SubscriptionHolder();

    @Override
    public RequestHandle request(ResultCallback<DATA> callback) throws Exception {
        // createFlowable is invoked on each call, so each request subscribes to whatever source
        // the subclass builds at that moment.
        return doRequest(callback, createFlowable());
    }

    private RequestHandle doRequest(final ResultCallback<DATA> callback, Flowable<BASE_DATA> flowable) {
        BaseSubscriber<BASE_DATA> subscriber = new BaseSubscriber<BASE_DATA>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Stored before anything is requested, so the handle's cancel can reach this
                // stream even while the first item is still pending.
                subscriptionHolder.add(s);
                // Long.MAX_VALUE asks for an unbounded number of items, which turns off
                // backpressure for this stream.
                s.request(Long.MAX_VALUE);
            }

            @Override
            protected void onFailure(int code, String message) {
                succeeded = false;
                // Keeping the code on the ApiException lets the callback tell different server or
                // transport failures apart.
                callback.onError(new ApiException(message).setCode(code));
            }

            @Override
            public void onNext(final BASE_DATA entity) {
                succeeded = false;
                // The flag is cleared before handleData runs, so isSucceeded already reads false
                // inside whatever handleData calls on the callback.
                handleData(entity, callback);
            }
        };
        // This sits below subscribeOn, so the network check runs on the subscribing (main) thread.
        // With no connection, the upstream is cancelled and the callback gets the bad_network error.
        succeeded  = true;
        flowable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // In this raw Consumer the upstream Subscription arrives as an Object, hence the
                // cast.
                checkNetwork((Subscription) o);
            }
            public void checkNetwork(Subscription subscription) throws Exception {
                if (!NetworkChecker.isConnected(FrameworkConfig.getContext())){
                    // Cancelling here stops the source's work before the subscriber has requested
                    // any data.
                    subscription.cancel();
                    succeeded= false;
                    callback.onError(new ApiException(FrameworkConfig.getContext().getResources().getString(R.string.bad_network)));
                }else {
                    succeeded = true;
                }
            }
        }).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Binding the handle to a lifecycle means destroying the owner cancels every held
                // subscription.
                cancel();
            }

            @Override
            public void cancel() {
                for (Subscription subscription : subscriptionHolder.subscriptions) {
                    subscription.cancel();
                }
            }

            @Override
            public boolean isSucceeded() {
                return succeeded;
            }
        };
    }

    /**
     * Supplies the raw item stream for one request; its subscription work is moved to the io
     * scheduler by doRequest.
     */
    protected abstract Flowable<BASE_DATA> createFlowable();

    /**
     * Called on the Android main thread for each item. It must call onResult or onError itself,
     * because doRequest never calls onResult.
     */
    protected abstract void handleData(BASE_DATA entity, ResultCallback<DATA> callback);

    /**
     * A plain list with no removal, so it gains one entry per request and keeps cancelled
     * subscriptions.
     */
    public static class SubscriptionHolder {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void add(Subscription s) {
            subscriptions.add(s);
        }
    }
}
