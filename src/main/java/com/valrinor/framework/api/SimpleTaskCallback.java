/*
 * Splits a finished task into success or error by its status and ignores cancelled tasks, so
 * subclasses only have to handle success.
 */
package com.valrinor.framework.api;

import com.valrinor.framework.mvchelper.task.TaskCallback;
import com.valrinor.framework.mvchelper.task.TaskStatus;
import com.valrinor.framework.utils.ToastUtils;

/**
 * 简单回调（不需要注意取消和加载中）
 */
public abstract class SimpleTaskCallback<DATA> extends TaskCallback<DATA> {

    @Override
    public void onPostExecute(Object taskId, TaskStatus taskStatus, Exception error, DATA data) {
        // A cancelled task reaches neither onSuccess3 nor onError3.
        if (taskStatus == TaskStatus.CANCEL) {
            return;
        } else if (taskStatus == TaskStatus.SUCCESS) {
            onSuccess3(taskId, data);
        } else {
            // Every status other than SUCCESS and CANCEL counts as an error.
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
        // By default the error's message is shown as a toast; override this method to handle
        // errors another way.
        ToastUtils.show(error.getMessage());
    }
}
