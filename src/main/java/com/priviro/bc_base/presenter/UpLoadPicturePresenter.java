/*
 * Bridges a picture-list callback to an upload task. When a list of picture strings arrives
 * through onSuccess, it runs ImageUploadTask on the presenter's task helper. It relays the start,
 * the result or the failure to the view, showing a loading state while the task runs.
 */
package com.priviro.bc_base.presenter;

import com.priviro.bc_base.contract.StringListCallbacks;
import com.priviro.bc_base.task.ImageUploadTask;
import com.valrinor.framework.abs.presenter.BasePresenter;
import com.valrinor.framework.api.SimpleTaskCallback;

import java.util.List;

/**
 * Receives a list of picture strings, uploads them with ImageUploadTask and reports the returned
 * list or error through the view's uploadSuccess / uploadFailure.
 */
public class UpLoadPicturePresenter<VIEW extends StringListCallbacks.StringListErrorCallback> extends BasePresenter<VIEW>
        implements StringListCallbacks.StringListCallback {

    public UpLoadPicturePresenter(VIEW view) {
        super(view);
    }


    @Override
    public void onSuccess(List<String> list) {
        taskHelper.execute(new ImageUploadTask(list), new SimpleTaskCallback<List<String>>() {
            @Override
            public void onStart(Object type) {
                super.onStart(type);
                getLoadingView().showLoading(type);
            }

            @Override
            protected void onSuccess3(Object type, List<String> list) {
                // Loading is dismissed before the result is passed on, so the view's success or
                // failure handler runs with the indicator already hidden.
                getLoadingView().dismissLoading(type);
                getLoadingView().uploadSuccess(list);
            }

            @Override
            protected void onError3(Object type, Exception e) {
                getLoadingView().dismissLoading(type);
                getLoadingView().uploadFailure(e);
            }
        });
    }
}
