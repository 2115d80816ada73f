/*
 * Deprecated base for paged, optionally cached loaders where the subclass runs the request itself
 * in buildRequest. refresh and loadMore both go through request, which adds pageNumber and
 * pageSize parameters and passes an internal listener; when that listener gets a list it records
 * the page and the item count that hasMore reads. The cache side reads, or deletes and rewrites,
 * every stored DATA row through LitePal.
 */
package com.valrinor.framework.abs.datasource;

import com.valrinor.framework.mvchelper.mvc.CacheQuery;
import com.valrinor.framework.mvchelper.mvc.CachedSource;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResultCallback;
import com.valrinor.framework.api.JsonResultCallback.ResultListener;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

@Deprecated
public abstract class LitePalDataSource<DATA,RESULT_DATA>
        implements DataSource<RESULT_DATA>,CachedSource<RESULT_DATA>{

    protected int pageNumber = 1; // 当前请求的页码
    protected int pageSize = 10; //分页默认大小，请求来的项数小于该值表明没有更多数据
    protected int lastPageSize = 0; // 当前请求返回的实体数量

    protected String orderBy = "";
    protected boolean cacheEnabled = false;
    protected boolean paged = true;


    /**
     * These initializers run during construction and need the runtime class to extend this type
     * directly with concrete arguments; RESULT_DATA must itself be parameterized, such as
     * List<Foo>, or the cast to ParameterizedType fails.
     */
    private Class<DATA> dataClass = (Class<DATA>)
            ((ParameterizedType)(getClass().getGenericSuperclass())).getActualTypeArguments()[0];
    private Class<RESULT_DATA> resultClass = (Class<RESULT_DATA>)
            ((ParameterizedType)((ParameterizedType)(getClass().getGenericSuperclass()))
                    .getActualTypeArguments()[1]).getRawType();

    @Override
    public RequestHandle loadMore(ResultCallback<RESULT_DATA> callback) throws Exception {
        // pageNumber only moves when the listener sees a list, so two loadMore calls before a
        // result both ask for the same next page.
        return request(callback,pageNumber+1);
    }

    @Override
    public RequestHandle refresh(ResultCallback<RESULT_DATA> callback) throws Exception {
        pageNumber = 1;
        return request(callback,pageNumber);
    }

    @Override
    public boolean hasMore() {
        return lastPageSize==pageSize;
    }

    @Override
    public RESULT_DATA loadFromCache(CacheQuery<RESULT_DATA> cacheQuery) {
        // Returns every stored DATA row sorted by orderBy, with no limit or filter, when the query
        // is empty and caching is on; otherwise null.
        if(cacheQuery.isEmpty() && cacheEnabled){
            if(resultClass.isAssignableFrom(List.class)){
                return  (RESULT_DATA)DataSupport.order(orderBy).find(dataClass);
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
        if(DataSupport.class.isAssignableFrom(dataClass)){
            // Deletes all stored DATA rows first and saves the new list only after the delete
            // finishes, so the cache holds just the latest result.
            DataSupport.deleteAllAsync(dataClass).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                    if(data instanceof List){
                        DataSupport.saveAllAsync((List<? extends DataSupport>) data).listen(new SaveCallback() {
                            @Override
                            public void onFinish(boolean success) {

                            }
                        });
                    }
                }
            });
        }

    }


    private RequestHandle request(ResultCallback<RESULT_DATA> callback,final int page){
        HashMap<String, Object> params = new HashMap<>();
        if(paged){
            params.put("pageNumber", page); //当前页码
            params.put("pageSize", pageSize); //每次请求条数
        }

        // Paging state in this class changes only inside this listener, so buildRequest must pass
        // each result to it for hasMore and loadMore to work.
        return buildRequest(params,callback, new ResultListener<RESULT_DATA>() {
            @Override
            public void onResult(RESULT_DATA data) {
                if(data instanceof  List ){
                    lastPageSize = ((List)data).size();
                    pageNumber = page;
                }
            }
        });
    }

    /**
     * 重写此方法发起请求
     * @param params 分页参数或其他带参数参数
     * @param callback 结果回调接口
     * @param resultListener 内部监听回调
     * @return 请求操作句柄
     */
    protected abstract RequestHandle buildRequest(HashMap<String, Object> params,
                                                  ResultCallback<RESULT_DATA> callback,
                                                  ResultListener<RESULT_DATA> resultListener);
}
