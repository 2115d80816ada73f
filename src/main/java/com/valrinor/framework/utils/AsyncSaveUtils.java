/*
 * Saves lists of ItemModel rows through LitePal off the calling code path. One method upserts each
 * item inside an RxJava Observable and reports how many were written. The other deletes matching
 * rows and then, in the delete callback, saves the whole list.
 */
package com.valrinor.framework.utils;

import com.valrinor.framework.abs.entity.ItemModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.Callable;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class AsyncSaveUtils {
    public static void saveOrUpdateAllAsync(final List<? extends ItemModel> items, Consumer<Integer> consumer) {
        Observable.fromCallable(new Callable<Integer>() {
            // Each item is matched on its own key column and value; with key id and value 7 the
            // condition is id=? bound to 7, and if two of three items return true the consumer
            // gets 2.
            public Integer saveOrUpdateItems() throws Exception {//item已保存或更新的个数
                int successNum = 0;
                for (ItemModel item : items) {
                    if (item.saveOrUpdate(item.getPrimaryKey() + "=?", item.getPrimaryValue())) {
                        successNum++;
                    }
                }
                return successNum;
            }

            @Override
            public Integer call() throws Exception {
                return saveOrUpdateItems();
            }
        }).compose(RxUtils.transformer())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logError(throwable);
                    }

                    public void logError(Throwable e) throws Exception {
                        LogUtils.e("缓存失败", e.getMessage());
                    }
                });
    }

    public static void saveAllAsync(final List<? extends ItemModel> items, Class<? extends ItemModel> modelClazz, final SaveCallback callback, String... conditions) {
        DataSupport.deleteAllAsync(modelClazz, conditions).listen(new UpdateOrDeleteCallback() {
            @Override
            public void onFinish(int rowsAffected) {
                // Saving starts inside onFinish, so the new rows are written after the delete and
                // cannot be removed by it.
                DataSupport.saveAllAsync(items).listen(callback);
                LogUtils.e("onFinish", Thread.currentThread().getName());
            }
        });
    }
}
