/*
 * Handles streams of raw HTTP bodies. Each body is read as text and its top-level error code is
 * checked with org.json. Only on success is the whole text parsed with Gson into the result type,
 * whose data goes to onSuccess. Non-zero codes are broadcast on EventBus2 and reported to
 * onFailure with the body's message. Read failures, parse failures and stream errors are reported
 * with ERROR_UNKNOWN.
 */
package com.valrinor.framework.network;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.utils.LogUtils;
import com.valrinor.framework.utils.EventBus2;

import io.reactivex.FlowableSubscriber;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a raw ResponseBody and routes it on the top-level "error" field. A subclass must extend
 * this class directly with concrete type arguments, because the second one is read by reflection.
 */
public abstract class JsonResultSubscriber<DATA, RESULT_DATA extends ResultEntity<DATA>> implements FlowableSubscriber {

    public static final String REQUEST_ERROR_KEY = "OBSERVER_REQUEST_ERROR";

    /**
     * 返回的error为0说明成功，否则回调onFailure
     */
    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_NETWORK = -2;
    protected static final int ERROR_UNKNOWN = -1;//异常
    protected static final int ERROR_PARSE = -1000;//解析异常
    public static final  int ERROR_DEFAULT_CODE=6666;

    @Override
    public void onNext(Object body) {
        // Items must be ResponseBody instances; anything else throws ClassCastException before
        // handleBody runs.
        handleBody((ResponseBody) body);
    }


    public void handleBody(ResponseBody body) {
        try {
            // string() consumes the body, so each body can be handled only once.
            String json = body.string();
            // Index 1 is RESULT_DATA as written in the subclass's extends clause, e.g. Foo in
            // "extends JsonResultSubscriber<Bar, Foo>"; Gson needs it because type arguments are
            // erased at run time.
            Type gsonType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            JSONObject jsonObject = new JSONObject(json);
            // A missing "error" reads as 0 and is treated as success.
            int code = jsonObject.optInt("error");
            // A missing message reads as an empty string.
            String msg = jsonObject.optString("message");
            if (code == 0) {
                // A Gson JsonSyntaxException here is caught below and reported through onFailure.
                RESULT_DATA result_data = new Gson().fromJson(json, gsonType);
                DATA data = result_data.getData();
                onSuccess(data);
            } else {
                // Example: {"error":3,"message":"x"} posts 3 under REQUEST_ERROR_KEY, then calls
                // onFailure(3, "x") without running Gson.
                EventBus2.getInstance().post2(JsonResultSubscriber.REQUEST_ERROR_KEY, code);
                onFailure(code, msg);
            }

        } catch (IOException e) {
            e.printStackTrace();
            onFailure(ERROR_UNKNOWN, "异常");
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(ERROR_UNKNOWN, " 数据解析出错");
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            onFailure(ERROR_UNKNOWN, " 数据解析出错");
        }
    }


    protected abstract void onSuccess(DATA data);

    protected void onFailure(int errorCode, String errorMsg) {

    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        LogUtils.e("RxResultSubscriber", t.getMessage());
        onFailure(ERROR_UNKNOWN, t instanceof JsonSyntaxException ? "数据解析出错" : t instanceof SocketTimeoutException ? "链接超时" : t instanceof ConnectException ? t.getMessage().contains("Network is unreachable") ?
                "无网络" : t.getMessage().contains("failed to connect to") ? "链接服务器失败" : "网络不给力啊" : "异常");
    }

    @Override
    public void onComplete() {

    }
}
