/*
 * Handles streams of already-parsed ResultEntity values. An error code of 0 sends the entity's
 * data to onSuccess; any other code is posted on EventBus2 under REQUEST_ERROR_KEY and then passed
 * to onFailure with the entity's message. Stream errors go to onFailure with ERROR_GENERIC.
 */
package com.valrinor.framework.network;

import com.google.gson.JsonSyntaxException;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.utils.LogUtils;
import com.valrinor.framework.utils.EventBus2;

import io.reactivex.FlowableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class EntitySubscriber<DATA, BASE_DATA extends ResultEntity<DATA>> implements FlowableSubscriber {

    public static final String REQUEST_ERROR_KEY = "OBSERVER_REQUEST_ERROR";

    /**
     * 返回的错误码 为0 说明成功
     */
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_GENERIC = -1;
    protected static final int ERROR_PARSE = -1000;//解析异常
    public static final  int ERROR_LOCAL=6666;
    @Override
    public void onNext(Object body) {
        // At run time the cast is checked only against ResultEntity, so an item of any other type
        // throws ClassCastException here.
        handleEntity((BASE_DATA) body);
    }

    public void handleEntity(BASE_DATA baseData) {

        if (baseData.getError() == EntitySubscriber.SUCCESS_CODE) {
            onSuccess(baseData.getData());
        } else {
            baseData.getError();
            // The code is broadcast before onFailure runs, so app-wide handlers see it even when a
            // subclass leaves onFailure empty.
            EventBus2.getInstance().post2(EntitySubscriber.REQUEST_ERROR_KEY, baseData.getError());
            onFailure(baseData.getError(), baseData.getMessage());
        }
    }


    protected abstract void onSuccess(DATA data);

    protected void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        LogUtils.e("RxResultSubscriber", t.getMessage());
        onFailure(ERROR_GENERIC, t instanceof JsonSyntaxException ? "数据解析出错" : t instanceof SocketTimeoutException ? "链接超时" : t instanceof ConnectException ? t.getMessage().contains("Network is unreachable") ?
                "无网络" : t.getMessage().contains("failed to connect to") ? "链接服务器失败" : "网络不给力啊" : "异常");
    }

    @Override
    public void onComplete() {

    }
}
