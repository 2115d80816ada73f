/*
 * Loads paged data from a subclass request that emits a ResultEntity wrapper, handled by an
 * EntitySubscriber whose onSuccess receives a RESULT_DATA. refresh and loadMore choose the page,
 * and requestPage adds page and rows. subscribe runs the request on an io thread and delivers on
 * the main thread. Each result goes through deliver, which calls the onResult hook and then
 * requestSuccess, which sends the data on through the callback as a ResponseSender. Page counters,
 * the running flag and the list of live subscriptions are per-instance state shared by every call.
 * When cacheEnabled is set, LitePal can serve as the cache.
 */
package com.valrinor.framework.abs.datasource;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ItemModel;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.mvchelper.utils.NetworkChecker;
import com.valrinor.framework.mvchelper.mvc.CacheQuery;
import com.valrinor.framework.mvchelper.mvc.CachedSource;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.ApiException;
import com.valrinor.framework.network.EntitySubscriber;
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
 * 分页、数据库缓存 实现类
 *
 * @param <DATA>        元素类型
 * @param <RESULT_DATA> 给到ViewModel的类型可能跟列表元素类型不一样，比如后台返回的类里面包含一个列表,则RESULT_DATA还是为分页类而非列表
 */
public abstract class RxDataSource<DATA, RESULT_DATA> implements DataSource<RESULT_DATA>, CachedSource<RESULT_DATA> {
    /**
     * Static, so a change affects every RxDataSource; hasMore compares against it and requestPage
     * sends it as rows.
     */
    public static int pageSize = 10;
    /**
     * currentPage and lastPage copy this value at construction, so a later change reaches them
     * only through refresh.
     */
    protected int firstPage = 1;
    protected int currentPage = firstPage;
    protected int lastCount = 0;
    protected boolean paged = true;
    protected String sortOrder = "";
    protected String[] sortColumns = {""};
    protected boolean cacheEnabled = false;
    private boolean active = true;
    /**
     * Last page that produced a non-zero count; loadMore requests lastPage + 1.
     */
    protected int lastPage = firstPage;
    protected Class<DATA> dataType;
    protected Class<RESULT_DATA> resultType;
    private SubscriptionList subscriptions;

    /**
     * Reads both type arguments from the direct superclass, so a subclass must give concrete
     * types, such as RxDataSource<Item, List<Item>>. For a parameterized second argument only its
     * raw class is kept.
     */
    public RxDataSource() {
        dataType = (Class<DATA>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Type params = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        if (params instanceof ParameterizedType) {
            resultType = (Class<RESULT_DATA>) ((ParameterizedType) params).getRawType();
        } else {
            resultType = (Class<RESULT_DATA>) params;
        }
        subscriptions = new SubscriptionList();
    }

    /**
     * Empty hook that deliver calls with each successful result, before requestSuccess.
     */
    public void onResult(RESULT_DATA result) {

    }

    /**
     * 子类实现 主要是 定义更多的请求参数、接口地址等
     *
     * @param params 默认只传了 page 和 rows
     * @return 返回一个请求流
     */
    protected abstract Flowable<ResultEntity<RESULT_DATA>> loadListFromNetWork(HashMap<String, Object> params);

    @Override
    public final RequestHandle refresh(ResultCallback<RESULT_DATA> callback) throws Exception {
        // Resets only currentPage; lastPage changes once a page with items succeeds.
        currentPage = firstPage;
        return subscribe(callback, requestPage(currentPage));
    }

    @Override
    public final RequestHandle loadMore(ResultCallback<RESULT_DATA> callback) throws Exception {
        // Example: with lastPage 2 this asks for page 3. An empty page 3 leaves lastPage at 2, so
        // repeating loadMore asks for page 3 again.
        currentPage = lastPage + 1;
        return subscribe(callback, requestPage(currentPage));
    }

    protected Flowable<ResultEntity<RESULT_DATA>> requestPage(int pageNum) {
        HashMap<String, Object> params = new HashMap<>();
        // With paging off, loadListFromNetWork receives an empty map.
        if (paged) {
            params.put("page", pageNum);
            params.put("rows", pageSize);
        }
        return loadListFromNetWork(params);
    }

    @Override
    public boolean hasMore() {
        // With pageSize 10, a last count of 10 reports more pages and any other count ends paging.
        return lastCount == pageSize;
    }

    private RequestHandle subscribe(final ResultCallback<RESULT_DATA> callback, Flowable<ResultEntity<RESULT_DATA>> request) {
        // Set before subscribing and cleared in deliver or onFailure.
        active = true;
        EntitySubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>> subcriber = new EntitySubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>>() {
            // Kept so that this request removes only its own entry from the shared list when it
            // finishes.
            private Subscription own;
            @Override
            public void onSubscribe(Subscription subscription) {
                // Subscriptions are removed once they finish, so cancel on any returned handle
                // cancels every request of this source still in flight.
                own = subscription;
                subscriptions.add(subscription);
                // Asks for everything at once, with no backpressure limit.
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            protected void onSuccess(RESULT_DATA data) {
                // Removing the entry before delivery means a cancel issued from inside the
                // callback no longer reaches this finished request.
                subscriptions.subscriptions.remove(own);
                // List results take lastCount from their size.
                if (data != null && data instanceof List) {
                    List dataList = (List) data;
                    lastCount = dataList.size();
                }
                // requestSuccess may set lastCount for results that are not lists.
                deliver(callback, data);
                // Runs after deliver, so a count set in requestSuccess is used; a zero count
                // leaves lastPage unchanged.
                if (lastCount != 0)
                    lastPage = currentPage;
            }

            @Override
            protected void onFailure(int errCode, String message) {
                subscriptions.subscriptions.remove(own);
                // The error code reported by EntitySubscriber is attached to the ApiException.
                callback.onError(new ApiException(message).setCode(errCode));
                // active is one flag for the whole source. subscribe sets it back to true for each
                // new request.
                active = false;
            }
        };

        // doOnSubscribe sits below subscribeOn, so the network check and its onError call run on
        // the subscribing (main) thread.
        request.subscribeOn(Schedulers.io()).doOnSubscribe(subscription -> checkNetwork(subscription, callback))
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subcriber);
        return new RequestHandle() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                // Destroying the owner cancels every subscription of this source that is still
                // listed.
                cancel();
            }

            @Override
            public void cancel() {
                for (Subscription subscription : subscriptions.subscriptions) {
                    subscription.cancel();
                }
            }

            @Override
            public boolean isRunning() {
                return active;
            }
        };
    }

    /**
     * 订阅时检查网络，无网络则取消请求并回调错误
     */
    private void checkNetwork(Subscription subscription, ResultCallback<RESULT_DATA> callback) throws Exception {
        // Network availability is checked only once, when the request is subscribed.
        boolean hasNetwork = NetworkChecker.isNetworkAvailable(ZhtApplication.getAppContext());

        if (!hasNetwork) {
            subscription.cancel();
            // The error carries the bad_network string resource as its message.
            callback.onError(new ApiException(ZhtApplication.getAppContext().getResources()
                    .getString(R.string.bad_network)));
        }
    }

    protected void deliver(ResultCallback<RESULT_DATA> callback, RESULT_DATA data) {
        // active is cleared before the hooks run, so isRunning reads false inside onResult and
        // requestSuccess.
        active = false;
        onResult(data);
        requestSuccess(callback, data);
    }

    /**
     * Hands the page to the helper; subclasses may look at it first.
     */
    public void requestSuccess(ResponseSender<RESULT_DATA> callback, RESULT_DATA data) {
        // deliver passes the ResultCallback here as the ResponseSender. An override that skips
        // sendData keeps the data from reaching the callback.
        callback.sendData(data);
    }

    @Override
    public RESULT_DATA loadFromCache(CacheQuery<RESULT_DATA> query) {
        // The cache is read only for an empty query with cacheEnabled on; every other case returns
        // null.
        if (!query.isEmpty()) {
            return null;
        }
        if (!cacheEnabled) {
            return null;
        }
        // This holds when resultType is List or one of its supertypes; any other result type
        // throws, so turning on the cache needs a List result.
        if (resultType.isAssignableFrom(List.class)) {
            // Returns at most pageSize rows, filtered by sortColumns and ordered by sortOrder.
            return (RESULT_DATA) DataSupport.where(sortColumns).order(sortOrder).limit(pageSize).find(dataType);
        } else throw new RuntimeException("RESULT_DATA Type error");
    }

    @Override
    public void saveToCache(RESULT_DATA resultData) {
        if (!cacheEnabled) {
            return;
        }

        // Only ItemModel element types are saved. resultData is cast to List, so it must be a
        // list.
        if (ItemModel.class.isAssignableFrom(dataType)) {
            AsyncSaveUtils.saveAllAsync((List<? extends ItemModel>) resultData, (Class<? extends ItemModel>) dataType, success -> {
                // Only logs the save result, tagged with the DATA class name.
                logCacheResult(success);
            }, sortColumns);
        }
    }

    private void logCacheResult(boolean success) {
        LogUtils.e(dataType.getName(), success ? "缓存成功" : "缓存失败");
    }

    /**
     * Holds live subscriptions but has only add, so finished requests remove their entries through
     * the inner list directly.
     */
    public static class SubscriptionList {
        private List<Subscription> subscriptions = new ArrayList<>();

        public void add(Subscription subscription) {
            subscriptions.add(subscription);
        }
    }

}
