/*
 * Loads a paged list from a request stream supplied by a subclass and hands each emitted value
 * straight to the ResultCallback. refresh and loadMore pick a page number, and requestPage builds
 * the page and rows map. subscribe runs the stream on an io thread, delivers on the main thread
 * and records how many items came back. The size of the last list result and the last non-empty
 * page drive hasMore and the next loadMore, so one instance carries paging state across calls.
 * When cacheEnabled is set, a LitePal table of DATA can serve as the cache.
 */
package com.valrinor.framework.abs.datasource;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ItemModel;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.utils.NetworkChecker;
import com.valrinor.framework.mvchelper.mvc.CacheQuery;
import com.valrinor.framework.mvchelper.mvc.CachedSource;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.ApiException;
import com.valrinor.framework.network.BaseSubscriber;
import com.valrinor.framework.utils.AsyncSaveUtils;
import com.valrinor.framework.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.reactivestreams.Subscription;

/**
 * 分页、数据库缓存 实现类，请求流直接返回 RESULT_DATA
 *
 * @param <DATA>        元素类型
 * @param <RESULT_DATA> 给到ViewModel的类型可能跟列表元素类型不一样，比如后台返回的类里面包含一个列表,则RESULT_DATA还是为分页类而非列表
 */
public abstract class PageDataSource<DATA, RESULT_DATA> implements DataSource<RESULT_DATA>, CachedSource<RESULT_DATA> {
    /**
     * Static and shared by all instances, and separate from RxDataSource.pageSize.
     */
    public static int pageSize = 10;
    /**
     * currentPage and lastPage copy this value when the object is built, so a later change to
     * firstPage reaches them only through refresh.
     */
    protected int firstPage = 1;
    protected int currentPage = firstPage;
    /**
     * Size of the last List result; a result that is not a list leaves it unchanged.
     */
    protected int lastCount = 0;
    /**
     * When false, requestPage sends neither page nor rows.
     */
    protected boolean paged = true;
    /**
     * When the cache is read, sortColumns goes to LitePal's where and sortOrder to its order;
     * sortColumns is also passed to the async save.
     */
    protected String sortOrder = "";
    protected String[] sortColumns = {""};
    protected boolean cacheEnabled = false;
    private boolean active = true;
    /**
     * Last page number that returned at least one item; loadMore asks for the page after it.
     */
    protected int lastPage = firstPage;
    protected Class<DATA> dataType;
    protected Class<RESULT_DATA> resultType;
    /**
     * Live subscriptions of this source, shared by every handle that subscribe returns.
     */
    private SubscriptionList subscriptions;

    /**
     * Reads both type arguments from the direct superclass declaration, so a subclass must name
     * them concretely, for example extends PageDataSource<Item, List<Item>>. A subclass that
     * leaves an argument as a type variable, or extends through a non-generic intermediate class,
     * makes a cast throw ClassCastException.
     */
    public PageDataSource() {
        dataType = (Class<DATA>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type params = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // For List<Item> only the raw class List is kept, which is the type loadFromCache checks.
        if (params instanceof ParameterizedType) {
            resultType = (Class<RESULT_DATA>) ((ParameterizedType) params).getRawType();
        } else {
            resultType = (Class<RESULT_DATA>) params;
        }
        subscriptions = new SubscriptionList();
    }

    public void onResult(RESULT_DATA result) {

    }

    /**
     * 子类实现 主要是 定义更多的请求参数、接口地址等
     *
     * @param params 默认只传了 page 和 rows
     * @return 返回一个请求流
     */
    protected abstract Flowable<RESULT_DATA> createRequest(HashMap<String, Object> params);

    @Override
    public final RequestHandle refresh(ResultCallback<RESULT_DATA> callback) throws Exception {
        // Only currentPage is reset; lastPage keeps its old value until a page with items arrives.
        currentPage = firstPage;
        return subscribe(callback, requestPage(currentPage));
    }

    @Override
    public final RequestHandle loadMore(ResultCallback<RESULT_DATA> callback) throws Exception {
        // Example: after pages 1 and 2 returned items, lastPage is 2 and this requests page 3. If
        // page 3 is empty, lastPage stays 2 and the next call asks for page 3 again.
        currentPage = lastPage + 1;
        return subscribe(callback, requestPage(currentPage));
    }

    protected Flowable<RESULT_DATA> requestPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        if (paged) {
            params.put("page", pageNum);
            params.put("rows", pageSize);
        }
        return createRequest(params);
    }

    @Override
    public boolean hasMore() {
        // With pageSize 10, a list of 10 items means more may follow, while 7 or 0 ends paging. A
        // result that is not a list leaves the count from the previous request in place.
        return lastCount == pageSize;
    }

    private RequestHandle subscribe(final ResultCallback<RESULT_DATA> callback, Flowable<RESULT_DATA> request) {
        // Marked as running before subscribing; onNext, deliver and onFailure set it back to
        // false.
        active = true;
        // One-element array so the doFinally lambda can reach the subscription, which is only
        // assigned later in onSubscribe.
        final Subscription[] current = new Subscription[1];
        BaseSubscriber<RESULT_DATA> subcriber = new BaseSubscriber<RESULT_DATA>() {
            @Override
            public void onSubscribe(Subscription s) {
                // A subscription stays in the list until it ends, so cancelling one handle cancels all
                // running requests of this source.
                current[0] = s;
                subscriptions.add(s);
                // Requests without limit, so backpressure never holds back the result.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(RESULT_DATA RESULT_DATA) {
                // Only List results update paging. An empty list sets lastCount to 0 and leaves
                // lastPage as it was.
                if (RESULT_DATA != null && RESULT_DATA instanceof List) {
                    List dataList = (List) RESULT_DATA;
                    lastCount = dataList.size();
                    if (lastCount != 0)
                        lastPage = currentPage;
                }
                active = false;
                deliver(callback, RESULT_DATA);
            }

            @Override
            protected void onFailure(int errCode, String message) {
                // The error code reported by BaseSubscriber is attached to the ApiException passed
                // to the callback.
                callback.onError(new ApiException(message).setCode(errCode));
                active = false;
            }
        };

        // The network check runs on an io thread because doOnSubscribe is above subscribeOn, so
        // its onError is posted to the main thread.
        request.doOnSubscribe(subscription -> checkNetwork(subscription, callback)).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> subscriptions.remove(current[0])).subscribe(subcriber);

        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Destroying the owner cancels every request of this source that is still running.
                cancel();
            }

            @Override
            public void cancel() {
                // Iterates over a copy because cancelling triggers doFinally, which removes the
                // subscription from the same list during the loop.
                for (Subscription subscription : new ArrayList<>(subscriptions.subscriptions)) {
                    subscription.cancel();
                }
            }

            @Override
            public boolean isRunning() {
                // One flag per source, set back to true by each new request.
                return active;
            }
        };
    }

    /**
     * 订阅时检查网络，无网络则取消请求并回调错误
     */
    private void checkNetwork(Subscription subscription, ResultCallback<RESULT_DATA> callback) throws Exception {
        // Network availability is checked only once, at subscription time.
        boolean hasNetwork = NetworkChecker.isNetworkAvailable(ZhtApplication.getAppContext());

        if (!hasNetwork) {
            // Cancelling stops the upstream request before it starts; the callback then receives
            // an ApiException whose message is the bad_network string.
            subscription.cancel();
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onError(new ApiException(ZhtApplication.getAppContext().getResources()
                    .getString(R.string.bad_network))));
        }
    }

    protected void deliver(ResultCallback<RESULT_DATA> callback, RESULT_DATA data) {
        // Clears the running flag before the callback runs, so isRunning already reads false
        // inside it.
        active = false;
        callback.onResult(data);
    }

    @Override
    public RESULT_DATA loadFromCache(CacheQuery<RESULT_DATA> query) {
        // The cache is read only when the query reports empty and cacheEnabled is on; every other
        // case returns null.
        if (!query.isEmpty()) {
            return null;
        }
        if (!cacheEnabled) {
            return null;
        }
        // This holds when resultType is List or a supertype of it; a result type such as a page
        // class makes the method throw.
        if (resultType.isAssignableFrom(List.class)) {
            // Returns at most pageSize rows of DATA, filtered by sortColumns and ordered by
            // sortOrder.
            return (RESULT_DATA) DataSupport.where(sortColumns).order(sortOrder).limit(pageSize).find(dataType);
        } else throw new RuntimeException("RESULT_DATA Type error");
    }

    @Override
    public void saveToCache(RESULT_DATA resultData) {
        if (!cacheEnabled) {
            return;
        }

        // Only ItemModel subclasses are saved. resultData is cast to List, so a result that is not
        // a list throws ClassCastException when caching is on.
        if (ItemModel.class.isAssignableFrom(dataType)) {
            AsyncSaveUtils.saveAllAsync((List<? extends ItemModel>) resultData, (Class<? extends ItemModel>) dataType, success -> {
                // Runs when the async save finishes and only logs the outcome under the DATA class
                // name.
                logCacheResult(success);
            }, sortColumns);
        }
    }

    private void logCacheResult(boolean success) {
        LogUtils.e(dataType.getName(), success ? "缓存成功" : "缓存失败");
    }

    /**
     * Wraps a plain list of subscriptions. remove drops the first equal entry and does nothing
     * when that entry is absent.
     */
    public static class SubscriptionList {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void add(Subscription subscription) {
            subscriptions.add(subscription);
        }

        public void remove(Subscription subscription) {
            subscriptions.remove(subscription);
        }
    }
}
