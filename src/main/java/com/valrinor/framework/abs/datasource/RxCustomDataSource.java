/*
 * Base for paged loaders whose subclass returns a Flowable of RESULT_DATA directly, with no
 * wrapper or cache. refresh and loadMore choose the page, requestPage adds page and rows and calls
 * loadListFromNetWork, and subscribe runs the stream on an io thread, observes on the main thread
 * and returns a handle tied to that request. Each emitted value updates lastPageSize and
 * loadedPage when it is a list, then goes to loadSubscriberOnNext, which by default passes it on
 * through the callback.
 */
package com.valrinor.framework.abs.datasource;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.utils.NetworkChecker;
import com.valrinor.framework.network.BaseSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.reactivestreams.Subscription;

public abstract class RxCustomDataSource<RESULT_DATA>
        implements DataSource<RESULT_DATA> {
    /**
     * Static, so every instance of every subclass shares it; changing it alters the rows parameter
     * and hasMore everywhere.
     */
    public static int defaultPageSize = 10; //分页默认大小
    protected int startPage = 1;
    protected int currentPage = 1; // 当前请求中的页码
    protected int lastPageSize = 0; // 上次请求返回的实体数量

    protected boolean paged = true; // 分页标志

    protected String orderBy = "";
    protected String[] columns = new String[]{""};
    protected boolean cacheEnabled = false;
    /**
     * Set false when a value or a failure reaches the subscriber; the no-network path leaves it
     * unchanged.
     */
    private boolean pending = true;
    protected int loadedPage = startPage;
    
    public static class Subscriptions{

        private List<Subscription> subscriptions = new ArrayList<>();

        public void add(Subscription subscription){
            subscriptions.add(subscription);
        }
    }


    @Override
    public final RequestHandle refresh(ResultCallback<RESULT_DATA> callback) throws Exception {
        currentPage = startPage;
        return subscribe(callback,requestPage(currentPage));
    }

    @Override
    public final RequestHandle loadMore(ResultCallback<RESULT_DATA> callback) throws Exception {
        // Example: with loadedPage 2 this asks for page 3; if page 3 comes back empty, loadedPage
        // stays 2 and the next loadMore asks for page 3 again.
        currentPage = loadedPage + 1;
        return subscribe(callback,requestPage(currentPage));
    }

    /**
     * 指定页码请求数据，分页参数名为page、rows，需在此方法中设置好
     * @param pageNo 从 startPage 开始
     * @return Flowable<RESULT_DATA>
     */
    protected Flowable<RESULT_DATA> requestPage(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        // With paged false the map reaches loadListFromNetWork empty, so the subclass decides what
        // to send.
        if(paged){
            params.put("page", pageNo);
            params.put("rows", defaultPageSize); //每次请求项数
        }
        return loadListFromNetWork(params);
    }

    /**
     * 子类可以覆盖此方法，自定义数据的处理
     * @param data RESULT_DATA
     */
    public void loadSubscriberOnNext(RESULT_DATA data, ResponseSender<RESULT_DATA> sender) {
        // The callback itself arrives as the sender, so an override can change or hold back the
        // data before calling sendData; if it never calls it, the callback gets no result.
        sender.sendData(data);
    }

    @Override
    public boolean hasMore() {
        // A full page means more may follow: with defaultPageSize 10, 10 items gives true and 7
        // gives false.
        return lastPageSize == defaultPageSize;
    }

    private RequestHandle subscribe(ResultCallback<RESULT_DATA> callback, Flowable<RESULT_DATA> flowable) {
        // Each request has its own holder, so its handle cancels only this request.
        final Subscriptions subscriptions = new Subscriptions();
        BaseSubscriber<RESULT_DATA> subscriber
                = new BaseSubscriber<RESULT_DATA>() {


            @Override
            public void onSubscribe(Subscription  subscription) {
                subscriptions.add(subscription);
                subscription.request(Long.MAX_VALUE);
            }

            // Runs once per emitted value, so a Flowable that emits several lists updates the
            // paging state and reaches the callback once for each.
            @Override
            public void onNext(RESULT_DATA  data) {
                if (data != null && data instanceof List) {
                    List<?> dataList = (List) data;
                    lastPageSize = dataList.size();
                    if (lastPageSize != 0) {
                        loadedPage = currentPage;
                    }
                }
                pending = false;
                loadSubscriberOnNext(data, callback);
            }


            @Override
            protected void onFailure(int code, String message) {
                callback.onError(new RequestException(message).setCode(code));
                pending = false;
            }
        };
           // Runs on the subscribing (main) thread because subscribeOn is above it. With no network
           // the request is cancelled and the error bypasses the stream.
           flowable.subscribeOn(Schedulers.io()).doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        checkNetwork(subscription);
                    }



                    public void checkNetwork(Subscription subscription) throws Exception {
                        if (!NetworkChecker.isNetworkAvailable(ZhtApplication.getAppContext())) {
                            subscription.cancel();

                            //直接通知回调接口
                            callback.onError(new RequestException(ZhtApplication.getAppContext().getResources().getString(R.string.bad_network)));
                        }
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);



        /*===============返回请求操作句柄========*/
        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner  owner) {
                cancel();
            }

            @Override
            public void cancel() {
                // Cancels every subscription collected by this request.
                for (Subscription disposable : subscriptions.subscriptions) {
                    disposable.cancel();
                }
            }

            @Override
            public boolean isPending() {
                return pending;
            }
        };
    }

    /**
     * 子类可以覆盖此方法，自定义数据的处理
     * @param callback ResultCallback
     * @param data RESULT_DATA
     */
    protected void deliver(ResultCallback<RESULT_DATA> callback, RESULT_DATA data) {
        // Clearing pending before onResult lets the callback already see the request as finished.
        pending = false;
        callback.onResult(data);
    }
    /**
     * 发起请求
     * @param params 分页参数或其他带参数参数
     * @return 请求的 Flowable
     */
    protected abstract Flowable<RESULT_DATA> loadListFromNetWork(HashMap<String, Object> params);
}
