/*
 * Static helpers that send HTTP requests asynchronously. Each helper builds a GetMethod,
 * PostMethod or PostFileMethod for the URL, adds parameters, files or a download target, and
 * starts it. It returns that same object as a RequestHandle so the caller can cancel it. post and
 * get share executeRequest, which turns every parameter into a string and links the ResponseSender
 * to the JsonResultCallback before the request starts; postFiles passes both callbacks straight to
 * the method.
 */
package com.valrinor.framework.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrinor.framework.abs.entity.ResultEntity;
import com.valrinor.framework.mvchelper.mvc.RequestHandle;
import com.valrinor.framework.mvchelper.mvc.ResponseSender;
import com.valrinor.framework.mvchelper.okhttp.okhttp.GetMethod;
import com.valrinor.framework.mvchelper.okhttp.okhttp.HttpMethod;
import com.valrinor.framework.mvchelper.okhttp.okhttp.PostFileMethod;
import com.valrinor.framework.mvchelper.okhttp.okhttp.PostMethod;
import com.valrinor.framework.mvchelper.okhttp.okhttp.FileCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Http请求工具类
 */
public class HttpRequests {

    /**
     * Post请求
     *
     * @param url      请求url
     * @param params   请求参数
     * @param callback 返回回调
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> RequestHandle post(String url, Map<String, Object> params,
                                                                                    ResponseSender<DATA> callback, JsonResultCallback<DATA, RESULT_DATA> jsonCallback) {
        // The request object is also the handle that is returned, so cancelling the handle acts on
        // this request.
        PostMethod postMethod = new PostMethod(url);
        executeRequest(postMethod, params, callback, jsonCallback);
        return postMethod;
    }

    /**
     * Post请求上传文件
     *
     * @param url
     * @param files
     * @param callback
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> RequestHandle postFiles(String url, List<File> files,
                                                                                         ResponseSender<DATA> callback, JsonResultCallback<DATA, RESULT_DATA> jsonCallback) {
        // Files are sent without the string-parameter step that post and get use.
        PostFileMethod postMethod = new PostFileMethod(url);
        // Every file goes under the same part name "file".
        postMethod.addFiles("file", files);
        postMethod.executeAsync(callback, jsonCallback);
        return postMethod;
    }

    /**
     * Get请求
     *
     * @param url      请求url
     * @param params   请求参数
     * @param callback 返回回调
     * @return 返回请求句柄，用于取消
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> RequestHandle get(String url, Map<String, Object> params,
                                                                                   ResponseSender<DATA> callback, JsonResultCallback<DATA, RESULT_DATA> jsonCallback) {
        // Parameters go through the same conversion as post, so the GetMethod receives them as
        // strings.
        GetMethod getMethod = new GetMethod(url);
        executeRequest(getMethod, params, callback, jsonCallback);
        return getMethod;
    }

    /**
     * 文件下载请求
     *
     * @param url      下载url
     * @param callback 下载结果回调
     */
    public static RequestHandle download(String url, FileCallback callback, String filePath, String fileName) {
        GetMethod getMethod = new GetMethod(url);
        // TextUtils.isEmpty is true for both null and "", so either one makes the name come from
        // the URL.
        if (TextUtils.isEmpty(fileName)) {
            // 未指定文件名时取url最后一个"/"之后的部分
            int splitIndex = url.lastIndexOf("/");
            if (splitIndex >= 0) {
                url = url.substring(splitIndex + 1, url.length());
            }
            fileName = url;
        }
        // The file is written to filePath under fileName, and progress and result go to callback.
        getMethod.download(callback, filePath, fileName);
        return getMethod;
    }

    /**
     * params must not be null, because its entries are read directly.
     */
    public static <DATA, RESULT_DATA extends ResultEntity<DATA>> void executeRequest(HttpMethod method, Map<String, Object> params,
                                                                                     ResponseSender<DATA> callback, JsonResultCallback<DATA, RESULT_DATA> jsonCallback) {
        Gson gson = new Gson();
        String json = gson.toJson(params);

        Map<String, String> temp = new HashMap<>();
        // String.valueOf turns each value into text: the Integer 3 becomes "3" and a null value
        // becomes the string "null".
        for (Map.Entry<String, Object> param : params.entrySet()) temp.put(param.getKey(), String.valueOf(param.getValue()));
        method.addParams(temp);
        // The sender must be set before the request starts, because onResponse hands its data or
        // error to that sender.
        jsonCallback.setSender(callback);
        method.executeAsync(jsonCallback);
    }
}
