/*
 * Abstract callback that turns a JSON reply into a ResultEntity subtype and routes it. onResponse
 * finds the target class from the second type argument that the concrete subclass gives. It then
 * sends getData() to the sender, or an ApiException to sendError. An optional listener receives
 * the same data after a success.
 */
package com.valrinor.framework.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrinor.framework.abs.entity.ResultEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 请求回复回调
 */
public abstract class JsonResultCallback<DATA, RESULT_DATA extends ResultEntity<DATA>>
        extends com.valrinor.framework.mvchelper.okhttp.okhttp.HttpCallback {

    /**
     * An "error" field equal to 0 counts as success; any other value is treated as a failure.
     */
    public static final int SUCCESS_CODE = 0;   // 请求成功状态码

    /**
     * This class never reads it.
     */
    public static final int CUSTOM_ERROR_CODE = 6666;  // 自定义错误

    public interface ResultListener<DATA> {
        void onResult(DATA result);
    }

    private ResultListener<DATA> listener;

    public JsonResultCallback() {

    }

    public JsonResultCallback(ResultListener<DATA> listener) {
        this.listener = listener;
    }

    @Override
    public Object parseResponse(Response response) throws Exception {
        return parseResult(response);
    }

    @Override
    public void onResponse(String resultStr) {
        // 解析返回数据
        Type superClass = getClass().getGenericSuperclass();
        // The direct superclass must be this class with its type arguments given. For new
        // JsonResultCallback<User, UserResult>(){}, types[1] is UserResult; a subclass that gives
        // no type arguments makes this cast throw ClassCastException.
        Type[] types = ((ParameterizedType) superClass).getActualTypeArguments();
        Type actualType = types[1];
        Gson gson = new Gson();
        RESULT_DATA result = gson.fromJson(resultStr, actualType);
        int error = result.getError();
        // On failure, a null or empty message becomes "" and the server's error value is stored as
        // the exception's code.
        if (error == SUCCESS_CODE) { // 服务器请求成功
            sender.sendData(result.getData());
            if (listener != null) {
                // The listener is optional and runs after sender.sendData, with the same data.
                listener.onResult(result.getData());
            }
        } else {
            // 服务器请求失败
            sender.sendError(new com.valrinor.framework.mvchelper.okhttp.exception.ApiException(TextUtils.isEmpty(result.getMessage()) ? "" : result.getMessage())
                    .setCode(error));
        }
    }

    public RESULT_DATA parseResult(Response response) throws Exception {
        // The cast is unchecked, so a wrong type only fails where the result is later used as
        // RESULT_DATA.
        return (RESULT_DATA) envelopeReader.read(response);
    }

    public void setListener(ResultListener<DATA> listener) {
        this.listener = listener;
    }
}
