/*
 * Shares one client and one main-thread handler across all requests. A subclass supplies
 * buildRequest, and enqueue sends that request on the client and remembers the call so cancel can
 * stop it. executeAsync reads the body on the client's thread and delivers it, or any failure, on
 * the main thread.
 */
package com.valrinor.framework.mvchelper.okhttp.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.valrinor.framework.mvchelper.mvc.RequestHandle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One HTTP request with form parameters; it is its own handle for cancelling.
 */
public abstract class HttpMethod implements RequestHandle {
    /**
     * A single client for all methods, so its connection pool and threads are shared.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> params = new HashMap<>();
    /**
     * Only the latest enqueued call is kept, and cancel acts on it.
     */
    private Call call;

    public HttpMethod(String url) {
        this.url = url;
    }

    /** Adds the request parameters. */
    public HttpMethod addParams(Map<String, String> params) {
        // A later value replaces an earlier one under the same key.
        this.params.putAll(params);
        return this;
    }

    protected abstract Request buildRequest();

    public void executeAsync(final HttpCallback callback) {
        enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Errors go to the callback's sender, so setSender must have been called first.
                MAIN.post(() -> callback.sender.sendError(e));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                final String body;
                try {
                    // The body is read here, off the main thread; string() consumes it and closes
                    // it.
                    body = response.body().string();
                } catch (IOException e) {
                    MAIN.post(() -> callback.sender.sendError(e));
                    return;
                }
                // onResponse gets the body whatever the HTTP status was.
                MAIN.post(() -> callback.onResponse(body));
            }
        });
    }

    protected void enqueue(Callback callback) {
        // buildRequest runs at each enqueue, so parameters added before this point are included.
        call = CLIENT.newCall(buildRequest());
        call.enqueue(callback);
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }
}
