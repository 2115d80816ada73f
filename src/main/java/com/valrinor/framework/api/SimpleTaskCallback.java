package com.valrinor.framework.api;

import com.valrinor.framework.mvchelper.task.b_2;
import com.valrinor.framework.utils.ToastUtils;

/**
 * 简单回调（不需要注意取消和加载中）
 */
public abstract class SimpleTaskCallback<DATA> extends com.valrinor.framework.mvchelper.task.a.b_2<DATA> {

    /**
     * CANCEL ends silently. Every status other than SUCCESS and CANCEL goes to onError3.
     */
    @Override
    public void a(Object taskId, b_2 taskStatus, Exception error, DATA data) {
        if (taskStatus == b_2.CANCEL) {
            return;
        } else if (taskStatus == b_2.SUCCESS) {
            // data is passed through unchanged and may be null when the task produced none.
            onSuccess3(taskId, data);
        } else {
            onError3(taskId, error);
        }
    }

    /**
     * 任务执行成功
     *
     * @param taskId
     * @param result
     */
    protected abstract void onSuccess3(Object taskId, DATA result);

    /**
     * 任务执行失败
     *
     * @param taskId
     * @param error
     */
    protected void onError3(Object taskId, Exception error) {
        // Default reports by toast. Override it to handle errors without one.
        ToastUtils.show(error.getMessage());
    }
}
