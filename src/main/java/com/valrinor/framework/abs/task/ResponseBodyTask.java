/*
 * Runs a request that returns a raw okhttp ResponseBody stream. JsonResultSubscriber, typed with
 * DATA and RESULT_DATA, reports either a DATA through onSuccess or a code and message through
 * onFailure, and these become onResult or an ApiException on the callback. doRequest subscribes on
 * the io scheduler, delivers on the Android main thread, and first checks connectivity through
 * ZhtApplication's context. The returned RequestHandle shares the succeeded flag and the
 * SubscriptionHolder with the subscriber.
 */
package com.valrinor.framework.abs.task;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.utils.NetworkChecker;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.ApiException;
import com.valrinor.framework.mvchelper.task.RequestTask;
import com.valrinor.framework.network.JsonResultSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.reactivestreams.Subscription;

/**
 * Des ：返回流类型数据请求事件 通过回调处理数据
 */
public abstract class ResponseBodyTask<DATA, RESULT_DATA extends ResultEntity<DATA>> implements RequestTask<DATA> {
    /**
     * Returned by isSucceeded on the handle. Set true when a request starts or passes the network
     * check, and false on a result, an error or no connection.
     */
    private boolean succeeded = true;
    /**
     * One holder per task instance, so any handle's cancel covers every request made through this
     * task.
     */
    private SubscriptionHolder subscriptionHolder = new SubscriptionHolder();

    @Override
    public RequestHandle request(ResultCallback<DATA> callback) {
        // createFlowable is invoked on each call, giving each request the source the subclass
        // builds then.
        return doRequest(callback, createFlowable());
    }

    private RequestHandle doRequest(ResultCallback<DATA> callback, Flowable<ResponseBody> flowable) {
        JsonResultSubscriber<DATA, RESULT_DATA> subscriber = new JsonResultSubscriber<DATA, RESULT_DATA>() {
            @Override
            public void onSubscribe(Subscription s) {
                // Kept so the handle can cancel it, and then an unbounded request turns off
                // backpressure.
                subscriptionHolder.add(s);
                s.request(Long.MAX_VALUE);
            }

            @Override
            protected void onFailure(int code, String message) {
                succeeded = false;
                // The code from JsonResultSubscriber travels on the ApiException for the callback
                // to inspect.
                callback.onError(new ApiException(message).setCode(code));
            }

            @Override
            protected void onSuccess(DATA data) {
                callback.onResult(data);
                // Cleared only after onResult returns, so isSucceeded still reads true while the
                // callback runs.
                succeeded = false;
            }
        };
        // This sits below subscribeOn, so the network check runs on the subscribing (main) thread.
        // With no connection, the upstream is cancelled and the callback gets the bad_network error.
        succeeded = true;
        flowable.subscribeOn(Schedulers.io()).doOnSubscribe(subscription -> {
            // doOnSubscribe passes the upstream Subscription, which checkNetwork may cancel.
            checkNetwork(callback, subscription);
        }).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Destroying the bound lifecycle owner cancels every subscription held by this
                // task.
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
     * Relies on ZhtApplication.getAppContext, which is set only in the main process during
     * onCreate; before that it is null.
     */
    private void checkNetwork(ResultCallback callback,Subscription subscription) throws Exception {
        if (!NetworkChecker.isConnected(ZhtApplication.getAppContext())){
            subscription.cancel();
            succeeded = false;
            // The bad_network message is sent with no code set on the ApiException.
            callback.onError(new ApiException(ZhtApplication.getAppContext().getResources().getString(R.string.bad_network)));
        }else {
            succeeded = true;
        }
    }

    /**
     * Builds the body stream for one request; JsonResultSubscriber is what turns it into DATA.
     */
    protected abstract Flowable<ResponseBody> createFlowable();

    /**
     * Never shrinks: each request adds one subscription, and cancelled ones stay.
     */
    public static class SubscriptionHolder {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void add(Subscription s) {
            subscriptions.add(s);
        }
    }
}
