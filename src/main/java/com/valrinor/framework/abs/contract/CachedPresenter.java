/*
 * Base for paged list loaders that turn a subclass-built Flowable of ResultEntity into callbacks
 * and can read or write a local LitePal cache. refresh and loadMore choose the page, requestPage
 * adds page and rows and calls buildFlowable, and subscribe runs the stream on an io thread and
 * delivers on the main thread. Each list result updates lastPageSize and loadedPage, which hasMore
 * and the next loadMore read. The constructor reads the generic types by reflection, so a subclass
 * must name DATA and RESULT_DATA concretely in its extends clause.
 */
package com.valrinor.framework.abs.contract;

import android.arch.lifecycle.LifecycleOwner;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.entity.ItemModel;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.application.ZhtApplication;
import com.valrinor.framework.network.EntitySubscriber;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.CacheQuery;
import com.valrinor.framework.mvchelper.mvc.CachedSource;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.mvchelper.okhttp.exception.RequestException;
import com.valrinor.framework.mvchelper.utils.NetworkChecker;
import com.valrinor.framework.utils.AsyncSaveUtils;
import com.valrinor.framework.utils.LogUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.reactivestreams.Subscription;

/**
 * 数据源相关 <br>
 * DATA为数据库中保存的对象数据类型 <br>
 * RESULT_DATA为请求的结果数据类型 <br>
 *
 */

public abstract class CachedPresenter<DATA,RESULT_DATA> implements DataSource<RESULT_DATA>,CachedSource<RESULT_DATA> {
    /**
     * Static, so every instance of every subclass shares it; changing it alters the rows
     * parameter, hasMore and the cache limit everywhere.
     */
    public static int defaultPageSize = 10; //分页默认大小
    protected int startPage = 1;
    protected int currentPage = 1; // 当前请求中的页码
    protected int lastPageSize = 0; // 上次请求返回的实体数量

    protected boolean paged = true; // 分页标志

    protected String orderBy = "";
    protected String[] columns = new String[]{""}; // 缓存查询条件
    protected boolean cacheEnabled = false;
    /**
     * One flag for the whole instance: any request that starts sets it true and any request that
     * ends sets it false, so with two requests in flight the first to finish clears it.
     */
    private boolean pending = true;
    /**
     * Last page that returned a non-empty list; loadMore asks for the page after it.
     */
    protected int loadedPage = startPage;
    
    /**
     * Collects subscriptions without ever removing them, so a handle's cancel also reaches every
     * earlier request from this presenter.
     */
    public static class SubscriptionHolder{

        private List<Subscription> subscriptions = new ArrayList<>();

        public void add(Subscription subscription){
            subscriptions.add(subscription);
        }
    }

    private SubscriptionHolder subscriptions;


    /**
     * 构造方法中通过反射获取泛型类型
     */
    @SuppressWarnings("unchecked")
    public CachedPresenter(){
        // The runtime class must directly extend CachedPresenter with concrete type arguments;
        // otherwise one of these casts throws ClassCastException.
        ParameterizedType type = ((ParameterizedType) getClass().getGenericSuperclass());
        dataClass = (Class<DATA>) type.getActualTypeArguments()[0];

        Type resultType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        // A parameterized RESULT_DATA keeps only its raw class; for example List<Foo> gives
        // List.class, which loadFromCache then checks.
        if(resultType instanceof ParameterizedType){
            resultClass = (Class<RESULT_DATA>) ((ParameterizedType) resultType).getRawType();
        }else {
            resultClass = (Class<RESULT_DATA>) resultType;
        }
        subscriptions = new SubscriptionHolder();
    }

    protected  Class<DATA> dataClass ;
    protected Class<RESULT_DATA> resultClass;


    @Override
    public final RequestHandle refresh(ResultCallback<RESULT_DATA> callback) throws Exception {
        // loadedPage is not reset here; it goes back to startPage only once this request returns a
        // non-empty list.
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
     * @return Flowable<ResultEntity<RESULT_DATA>>
     */
    protected Flowable<ResultEntity<RESULT_DATA>> requestPage(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        // With paged false the map reaches buildFlowable empty, so the subclass decides what to
        // send.
        if(paged){
            params.put("page", pageNo);
            params.put("rows", defaultPageSize); //每次请求项数
        }
        return buildFlowable(params);
    }

    @Override
    public boolean hasMore() {
        // A full page means more may follow: with defaultPageSize 10, 10 items gives true and 7
        // gives false; a last page of exactly 10 still gives true, and the empty page after it
        // then gives false.
        return lastPageSize == defaultPageSize;
    }

    private RequestHandle subscribe(ResultCallback<RESULT_DATA> callback, Flowable<ResultEntity<RESULT_DATA>> flowable) {
        pending = true;
        EntitySubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>> subscriber
                = new EntitySubscriber<RESULT_DATA, ResultEntity<RESULT_DATA>>() {


            @Override
            public void onSubscribe(Subscription  subscription) {
                subscriptions.add(subscription);
                // Requests everything at once, so the stream is never held back by demand.
                subscription.request(Long.MAX_VALUE);
            }

            @Override
            protected void onSuccess(RESULT_DATA data) {
                // Paging state changes only for List results; any other result leaves lastPageSize
                // and loadedPage as they were.
                if (data != null && data instanceof List) {
                    List<DATA> dataList = (List<DATA>) data;
                    lastPageSize = dataList.size();
                    if (lastPageSize != 0) {
                        loadedPage = currentPage;
                    }
                }
                deliver(callback,data);
            }

            @Override
            protected void onFailure(int code, String message) {
                callback.onError(new RequestException(message).setCode(code));
                pending = false;
            }
        };
           // subscribeOn sits below this step, so the check runs on an io thread. Without a
           // network the request is cancelled before it starts, and the error is posted to the
           // callback on the main thread instead of through the stream.
           flowable.doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        checkNetwork(subscription);
                    }



                    public void checkNetwork(Subscription subscription) throws Exception {
                        if (!NetworkChecker.isNetworkAvailable(ZhtApplication.getAppContext())) {
                            subscription.cancel();

                            //直接通知回调接口
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                callback.onError(new RequestException(ZhtApplication.getAppContext().getResources().getString(R.string.bad_network)));
                                pending = false;
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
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
    protected void deliver( ResultCallback<RESULT_DATA> callback, RESULT_DATA data) {
        // Overrides that skip this body must clear pending themselves, or isPending stays true
        // after the result.
        pending = false;
        callback.onResult(data);
    }

    @Override
    public RESULT_DATA loadFromCache(CacheQuery<RESULT_DATA> cacheQuery) {
        // For an empty query with caching on, returns up to defaultPageSize stored DATA rows
        // filtered by columns and sorted by orderBy; otherwise null.
        if(cacheQuery.isEmpty() && cacheEnabled){
            // True when resultClass is List or a supertype such as Collection; a concrete type
            // like ArrayList reaches the exception below.
            if(resultClass.isAssignableFrom(List.class)){
                return  (RESULT_DATA)DataSupport
                        .where(columns)
                        .order(orderBy)
                        .limit(defaultPageSize)
                        .find(dataClass);
            }
            throw new RuntimeException("RESULT_DATA Type error");
        }
        return null;
    }

    @Override
    public void saveToCache(RESULT_DATA data) {
        if(!cacheEnabled) {
            return;
        }
        // Only ItemModel subtypes are saved, and data is cast to a raw List, so a non-list
        // RESULT_DATA throws ClassCastException here.
        if(ItemModel.class.isAssignableFrom(dataClass)){
            AsyncSaveUtils.saveAllAsync((List) data, (Class) dataClass, success ->
                    logCacheResult(success),columns);
        }

    }

    private void logCacheResult(boolean success) {
        LogUtils.e(dataClass.getName(), success?"缓存成功":"缓存失败");
    }

    /**
     * 发起请求
     * @param params 分页参数或其他带参数参数
     * @return 请求的 Flowable
     */
    protected abstract Flowable<ResultEntity<RESULT_DATA>> buildFlowable(HashMap<String, Object> params);

    /**
     * 供子类覆盖的空方法
     * @param data RESULT_DATA
     */
    public void onDataLoaded(RESULT_DATA data) {
    }

}
