/*
 * Builds a POST whose parameters are sent as a url-encoded form body; sending goes through
 * HttpMethod.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostMethod extends HttpMethod {

    public PostMethod(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        // With no parameters an empty form body is still sent.
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url).post(body.build()).build();
    }
}
