/*
 * Base for Flowable subscribers that turns any stream error into a call to onFailure with
 * ERROR_GENERIC and a short user-facing message. Subclasses override onFailure and supply onNext
 * and onSubscribe.
 */
package com.valrinor.framework.network;

import com.google.gson.JsonSyntaxException;
import com.valrinor.framework.utils.LogUtils;

import io.reactivex.FlowableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class BaseSubscriber<DATA> implements FlowableSubscriber<DATA> {

    public static final int SUCCESS_CODE = 0;
    protected static final int ERROR_LOCAL = -1000;
    protected static final int ERROR_GENERIC = 1;
    public static final int ERROR_DEFAULT_CODE=6666;

    protected void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        LogUtils.e("RxResultSubscriber", t.getMessage());
        // Parse errors and timeouts each get their own text. A ConnectException is split further
        // by whether its message says the network is unreachable or the connection failed, and any
        // other error gets a generic text.
        onFailure(ERROR_GENERIC, t instanceof JsonSyntaxException ? "数据解析出错" : t instanceof SocketTimeoutException ? "链接超时" : t instanceof ConnectException ? t.getMessage().contains("Network is unreachable") ?
                "无网络" : t.getMessage().contains("failed to connect to") ? "链接服务器失败" : "网络不给力啊" : "异常");
    }

    @Override
    public void onComplete() {

    }
}
